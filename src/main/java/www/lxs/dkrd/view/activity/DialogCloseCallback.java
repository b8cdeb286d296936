/*
 * When the reward dialog's action fires, calls onResume on the LingQuanActivity reached through
 * the voice-ad listener chain.
 */
package www.lxs.dkrd.view.activity;

import www.app.view.dialog.RewardDialog;

class DialogCloseCallback extends RewardDialog.RewardDialogListener {
    final VoiceRewardListener rewardListener;

    DialogCloseCallback(VoiceRewardListener listener) {
        this.rewardListener = listener;
    }

    @Override
    public void onAction() {
        this.rewardListener.loadCallback.request.activity.onResume();
    }
}

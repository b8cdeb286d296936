/*
 * Reward dialog listener for voice-ad rewards. Its action calls onResume on the TaskFragment
 * reached through the listener chain, which reruns that fragment's resume logic.
 */
package www.lxs.dkrd.view.fragment;

import www.app.view.dialog.RewardDialog;

class RewardCloseCallback extends RewardDialog.RewardDialogListener {
    final VoiceRewardListener listener;

    @Override
    public void onAction() {
        listener.loadCallback.callback.fragment.onResume();
    }

    RewardCloseCallback(VoiceRewardListener voiceRewardListener) {
        listener = voiceRewardListener;
    }
}

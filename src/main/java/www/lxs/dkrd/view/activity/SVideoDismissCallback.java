/*
 * Ad-task callback for SVideoActivity that, on ad close and on ad failure alike, clears paused,
 * restarts the reward timer, then claims the red envelope with the stored dialog, in that order.
 */
package www.lxs.dkrd.view.activity;

import android.app.AlertDialog;

import api.TaskManager;

/**
 * SVideoActivity 广告回调
 */
class SVideoDismissCallback extends TaskManager.ApiCallback {
    final SVideoActivity activity;
    final AlertDialog dialog;

    SVideoDismissCallback(SVideoActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onAdClose() {
        activity.paused = false;
        activity.startRewardTimer();
        activity.claimRedEnvelope(dialog);
    }

    @Override
    public void onAdFail() {
        activity.paused = false;
        activity.startRewardTimer();
        activity.claimRedEnvelope(dialog);
    }
}

package www.lxs.dkrd.view.fragment;

import android.app.AlertDialog;

import api.TaskManager;

class SVideoSdkDialogListener extends TaskManager.ApiCallback {
    final SVideoSdkFragment sVideoFragment;

    final AlertDialog dialog;

    SVideoSdkDialogListener(SVideoSdkFragment fragment, AlertDialog dialog) {
        this.sVideoFragment=fragment;
        this.dialog=dialog;
    }

    @Override
    public void onAdClose() {
        // The showing flag is cleared and the ring restarted before the envelope is claimed,
        // whether the ad was closed or completed.
        this.sVideoFragment.adShowing=false;
        this.sVideoFragment.startRewardProgress();
        this.sVideoFragment.claimRedEnvelope(this.dialog);
    }

    @Override
    public void onAdFail() {
        this.sVideoFragment.adShowing=false;
        this.sVideoFragment.startRewardProgress();
        this.sVideoFragment.claimRedEnvelope(this.dialog);
    }
}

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
        // The showing flag is cleared and the state reset before the dialog click is handled,
        // whether the ad was closed or completed.
        this.sVideoFragment.rewardDialogShowing=false;
        this.sVideoFragment.resetState();
        this.sVideoFragment.handleDialogClick(this.dialog);
    }

    @Override
    public void onAdFail() {
        this.sVideoFragment.rewardDialogShowing=false;
        this.sVideoFragment.resetState();
        this.sVideoFragment.handleDialogClick(this.dialog);
    }
}

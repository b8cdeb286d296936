/*
 * Ad callback for the home fragment: a closed ad and a failed ad both pass the held dialog to
 * requestRedEnvelope, so the envelope request goes ahead either way.
 */
package www.lxs.dkrd.view.fragment;

import android.app.AlertDialog;

import api.TaskManager;

class HomeSdkSecondaryDialogListener extends TaskManager.ApiCallback {
    final HomeSdkFragment homeFragment;

    final AlertDialog dialog;

    HomeSdkSecondaryDialogListener(HomeSdkFragment fragment, AlertDialog dialog) {
        this.homeFragment=fragment;
        this.dialog=dialog;
    }

    @Override
    public void onAdClose() {
        this.homeFragment.requestRedEnvelope(this.dialog);
    }

    @Override
    public void onAdFail() {
        this.homeFragment.requestRedEnvelope(this.dialog);
    }
}

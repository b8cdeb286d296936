/*
 * Ad callback for the home fragment: a closed ad and a failed ad both hand the same dialog to
 * requestRewardRain, so the request still happens when the ad cannot load.
 */
package www.lxs.dkrd.view.fragment;

import android.app.AlertDialog;

import api.TaskManager;

class HomeSdkPrimaryDialogListener extends TaskManager.ApiCallback {
    final HomeSdkFragment homeFragment;

    final AlertDialog dialog;

    HomeSdkPrimaryDialogListener(HomeSdkFragment fragment, AlertDialog dialog2) {
        this.homeFragment=fragment;
        this.dialog=dialog2;
    }

    @Override
    public void onAdClose() {
        this.homeFragment.requestRewardRain(this.dialog);
    }

    @Override
    public void onAdFail() {
        this.homeFragment.requestRewardRain(this.dialog);
    }
}

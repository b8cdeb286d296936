/*
 * Ad callback that requests HomeFragment's rain reward for the given dialog. It does this both
 * when the ad closes and when it fails, so either outcome reaches the reward request.
 */
package www.lxs.dkrd.view.fragment;

import android.app.AlertDialog;

import api.TaskManager;

class HomeDialogDismissListener extends TaskManager.ApiCallback {
    final HomeFragment homeFragment;
    final AlertDialog dialog;

    @Override
    public void onAdClose() {
        homeFragment.requestRainReward(dialog);
    }

    @Override
    public void onAdFail() {
        homeFragment.requestRainReward(dialog);
    }

    HomeDialogDismissListener(HomeFragment taskFragment, AlertDialog alertDialog) {
        homeFragment = taskFragment;
        dialog = alertDialog;
    }
}

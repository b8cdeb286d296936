/*
 * Ad callback that asks HomeFragment to request the bubble reward for the stored dialog and
 * position. It does this whether the ad closes or fails, so an ad failure still leads to the
 * reward request.
 */
package www.lxs.dkrd.view.fragment;

import android.app.AlertDialog;

import api.TaskManager;

class HomeDialogActionListener extends TaskManager.ApiCallback {
    final HomeFragment homeFragment;
    final int position;
    final AlertDialog dialog;

    @Override
    public void onAdClose() {
        homeFragment.requestBubbleReward(dialog, position);
    }

    @Override
    public void onAdFail() {
        homeFragment.requestBubbleReward(dialog, position);
    }

    HomeDialogActionListener(HomeFragment fragment, AlertDialog alertDialog, int bubbleType) {
        homeFragment = fragment;
        dialog = alertDialog;
        position = bubbleType;
    }
}

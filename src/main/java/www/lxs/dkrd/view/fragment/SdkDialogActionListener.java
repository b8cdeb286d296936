/*
 * Ad callback that asks HomeSdkFragment to request the bubble reward for the stored dialog and
 * position. It does this whether the ad closes or fails, so an ad failure still leads to the
 * reward request.
 */
package www.lxs.dkrd.view.fragment;

import android.app.AlertDialog;

import api.TaskManager;

class SdkDialogActionListener extends TaskManager.ApiCallback {
    final HomeSdkFragment sdkFragment;
    final int position;
    final AlertDialog dialog;

    @Override
    public void onAdClose() {
        sdkFragment.requestBubbleReward(dialog, position);
    }

    @Override
    public void onAdFail() {
        sdkFragment.requestBubbleReward(dialog, position);
    }

    SdkDialogActionListener(HomeSdkFragment fragment, AlertDialog alertDialog, int bubbleType) {
        sdkFragment = fragment;
        dialog = alertDialog;
        position = bubbleType;
    }
}

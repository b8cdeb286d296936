/*
 * Ad callback that calls requestCoinBig on the holder's HomeSdkFragment. It makes the same call
 * whether the ad closes or fails, so the reward request always follows.
 */
package www.lxs.dkrd.view.fragment;

import api.TaskManager;

class SdkDialogNavListener extends TaskManager.ApiCallback {
    final SdkBigCoinRewardCallback holder;

    @Override
    public void onAdClose() {
        holder.sdkFragment.requestCoinBig();
    }

    @Override
    public void onAdFail() {
        holder.sdkFragment.requestCoinBig();
    }

    SdkDialogNavListener(SdkBigCoinRewardCallback callback) {
        holder = callback;
    }
}

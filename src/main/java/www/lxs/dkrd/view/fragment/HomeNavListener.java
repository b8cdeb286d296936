/*
 * Ad callback that calls requestBigCoinReward on the holder's HomeFragment. It makes the same call
 * whether the ad closes or fails.
 */
package www.lxs.dkrd.view.fragment;

import api.TaskManager;

class HomeNavListener extends TaskManager.ApiCallback {
    final BigCoinRewardCallback holder;

    @Override
    public void onAdClose() {
        holder.homeFragment.requestBigCoinReward();
    }

    @Override
    public void onAdFail() {
        holder.homeFragment.requestBigCoinReward();
    }

    HomeNavListener(BigCoinRewardCallback callback) {
        holder = callback;
    }
}

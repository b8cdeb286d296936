package www.lxs.dkrd.view.fragment;

import api.TaskManager;

class HomeNavListener extends TaskManager.ApiCallback {
    final BigCoinRewardCallback holder;

    @Override
    public void onConfirm() {
        holder.homeFragment.requestBigCoinReward();
    }

    @Override
    public void onCancel() {
        holder.homeFragment.requestBigCoinReward();
    }

    HomeNavListener(BigCoinRewardCallback callback) {
        holder = callback;
    }
}

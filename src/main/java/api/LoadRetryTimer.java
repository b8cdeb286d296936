package api;

import android.os.CountDownTimer;

class LoadRetryTimer extends CountDownTimer {
    final RewardLoadCallback outer;

    LoadRetryTimer(RewardLoadCallback rewardLoadCallback, long j, long j2) {
        super(j, j2);
        this.outer = rewardLoadCallback;
    }

    @Override
    public void onFinish() {
        this.outer.taskManager.dismissLoadingDialog();
        RewardLoadCallback rewardLoadCallback = this.outer;
        rewardLoadCallback.taskManager.showRewardAd(rewardLoadCallback.rewardAd);
    }

    @Override
    public void onTick(long j) {
    }
}

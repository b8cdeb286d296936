/*
 * One-shot countdown that, when it expires, closes TaskManager's loading dialog and shows the
 * reward ad held by its RewardLoadCallback.
 */
package api;

import android.os.CountDownTimer;

class LoadRetryTimer extends CountDownTimer {
    final RewardLoadCallback outer;

    LoadRetryTimer(RewardLoadCallback rewardLoadCallback, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.outer = rewardLoadCallback;
    }

    /**
     * RewardLoadCallback passes the same value as duration and interval, so only onFinish does any
     * work.
     */
    @Override
    public void onFinish() {
        this.outer.taskManager.dismissLoadingDialog();
        this.outer.taskManager.showRewardAd(this.outer.rewardAd);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
}

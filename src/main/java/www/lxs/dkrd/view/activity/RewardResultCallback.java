/*
 * Records the server's reply for one verified voice-ad reward step. Coin and coupon are added to
 * the listener's running totals, the message replaces the previous one, and rewardReady is set so
 * that closing the ad shows the reward dialog.
 */
package www.lxs.dkrd.view.activity;

import android.util.ArrayMap;

import www.lxs.dkrd.net.HttpCallback;

class RewardResultCallback extends HttpCallback {
    final VoiceRewardListener rewardListener;

    RewardResultCallback(VoiceRewardListener listener) {
        this.rewardListener = listener;
    }

    @Override
    public void onSuccess(ArrayMap data) {
        this.rewardListener.coinTotal += this.rewardListener.loadCallback.request.activity.parseint(data.get("coin"));
        this.rewardListener.couponTotal += this.rewardListener.loadCallback.request.activity.parseint(data.get("coupon"));
        this.rewardListener.rewardMessage = this.rewardListener.loadCallback.request.activity.tostring(data.get("message"));
        this.rewardListener.rewardReady = true;
    }
}

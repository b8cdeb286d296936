/*
 * Handles the server's reply to a voice-ad reward claim. It adds the returned coin and coupon
 * amounts to the listener's running totals and stores the reply message. It then sets rewarded,
 * which lets the listener's close handler show the reward dialog.
 */
package www.lxs.dkrd.view.fragment;

import android.util.ArrayMap;

import www.lxs.dkrd.net.HttpCallback;

class CoinRewardCallback extends HttpCallback {
    final VoiceRewardListener listener;

    @Override
    public void onSuccess(ArrayMap<String, Object> map) {
        listener.coinReward = listener.coinReward + listener.loadCallback.callback.fragment.parseint(map.get("coin"));
        listener.couponReward = listener.couponReward + listener.loadCallback.callback.fragment.parseint(map.get("coupon"));
        listener.rewardMessage = listener.loadCallback.callback.fragment.tostring(map.get("message"));
        listener.rewarded = true;
    }

    CoinRewardCallback(VoiceRewardListener voiceRewardListener) {
        listener = voiceRewardListener;
    }
}

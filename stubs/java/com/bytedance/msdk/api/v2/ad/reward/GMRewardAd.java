/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: only the members the app calls. */
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

/** A rewarded video: loads, then plays to the end, verifies the reward and closes. */
public class GMRewardAd extends GMAd {
    private GMRewardedAdListener listener;

    public GMRewardAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMAdSlotRewardVideo slot, GMRewardedAdLoadCallback callback) {
        fill(() -> {
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        }, callback::onRewardVideoLoadFail);
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void showRewardAd(Activity activity) {
        GMRewardedAdListener l = listener;
        if (!isReady()) {
            l.onRewardedAdShowFail(new AdError(40024, "ad is not ready"));
            return;
        }
        play(l::onRewardClick, l::onRewardedAdShow, l::onVideoComplete,
                () -> l.onRewardVerify(new RewardItem()), l::onRewardedAdClosed);
    }
}

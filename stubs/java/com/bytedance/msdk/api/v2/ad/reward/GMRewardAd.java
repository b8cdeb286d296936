/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: only the members the app calls. */
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMAd;
import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.ad.custom.reward.GMCustomRewardAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

/**
 * A rewarded video: loads, then plays for its length, completes, verifies the reward and closes.
 * A custom network's video loads, is ready and shows as its adapter says.
 */
public class GMRewardAd extends GMAd {
    /** How long the stand-in's own video plays, in ms. */
    static final long LENGTH = 15_000;
    private GMRewardedAdListener listener;
    private GMCustomRewardAdapter adapter;

    public GMRewardAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMAdSlotRewardVideo slot, GMRewardedAdLoadCallback callback) {
        Runnable loaded = () -> {
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        };
        adapter = custom("reward_class", loaded, callback::onRewardVideoLoadFail);
        if (adapter != null) {
            adapter.load(context, slot, adapter.getServiceConfig());
        } else {
            fill(loaded, callback::onRewardVideoLoadFail);
        }
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isReady() {
        return adapter == null ? super.isReady() : adapter.isReadyStatus() == GMAdConstant.AdIsReadyStatus.AD_IS_READY;
    }

    public void showRewardAd(Activity activity) {
        GMRewardedAdListener l = listener;
        if (!isReady()) {
            l.onRewardedAdShowFail(new AdError(40024, "ad is not ready"));
            return;
        }
        if (adapter != null) {
            adapter.setRewardAdListener(l);
            adapter.showAd(activity);
            return;
        }
        play(LENGTH, l::onRewardClick, l::onRewardedAdShow, l::onVideoComplete,
                () -> l.onRewardVerify(new RewardItem()), l::onRewardedAdClosed);
    }
}

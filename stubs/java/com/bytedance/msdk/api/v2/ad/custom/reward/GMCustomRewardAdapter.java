/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: only the members the app calls. */
package com.bytedance.msdk.api.v2.ad.custom.reward;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomBaseAdapter;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

/**
 * A custom network's rewarded video, which the mediation layer loads, asks if ready and shows;
 * what the adapter reports of the shown video reaches the app's listener.
 */
public abstract class GMCustomRewardAdapter extends GMCustomBaseAdapter {
    private GMRewardedAdListener listener;

    public abstract void load(Context context, GMAdSlotRewardVideo slot, GMCustomServiceConfig config);

    public abstract void showAd(Activity activity);

    public abstract GMAdConstant.AdIsReadyStatus isReadyStatus();

    /** Called by the mediation layer before showAd: the app's listener. */
    public final void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public final void callRewardVideoAdShow() {
        listener.onRewardedAdShow();
    }

    public final void callRewardVideoAdClick() {
        listener.onRewardClick();
    }

    public final void callRewardVideoComplete() {
        listener.onVideoComplete();
    }

    public final void callRewardVideoError() {
        listener.onVideoError();
    }

    public final void callRewardVideoRewardVerify(RewardItem rewardItem) {
        listener.onRewardVerify(rewardItem);
    }

    public final void callRewardVideoAdClosed() {
        listener.onRewardedAdClosed();
    }
}

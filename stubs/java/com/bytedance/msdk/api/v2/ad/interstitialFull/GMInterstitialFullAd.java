/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: only the members the app calls. */
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMAd;
import com.bytedance.msdk.api.v2.ad.custom.interstitial.GMCustomInterstitialAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

/** A full-screen interstitial: loads, then shows, plays to the end and closes; a custom network's shows through its adapter. */
public class GMInterstitialFullAd extends GMAd {
    private GMInterstitialFullAdListener listener;
    private GMCustomInterstitialAdapter adapter;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMAdSlotInterstitialFull slot, GMInterstitialFullAdLoadCallback callback) {
        Runnable loaded = () -> {
            callback.onInterstitialFullAdLoad();
            callback.onInterstitialFullCached();
        };
        adapter = custom("interstitial_class", loaded, callback::onInterstitialFullLoadFail);
        if (adapter != null) {
            adapter.load(context, new GMAdSlotInterstitial(), adapter.getServiceConfig());
        } else {
            fill(loaded, callback::onInterstitialFullLoadFail);
        }
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        GMInterstitialFullAdListener l = listener;
        if (!isReady()) {
            l.onInterstitialFullShowFail(new AdError(40024, "ad is not ready"));
            return;
        }
        if (adapter != null) {
            adapter.setInterstitialListener(l);
            play(0, null, () -> adapter.showAd(activity));
            return;
        }
        play(0, l::onInterstitialFullClick, l::onInterstitialFullShow, l::onAdOpened, l::onVideoComplete,
                l::onInterstitialFullClosed);
    }
}

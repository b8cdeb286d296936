/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: only the members the app calls. */
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

/** A full-screen interstitial: loads, then shows, plays to the end and closes. */
public class GMInterstitialFullAd extends GMAd {
    private GMInterstitialFullAdListener listener;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMAdSlotInterstitialFull slot, GMInterstitialFullAdLoadCallback callback) {
        fill(() -> {
            callback.onInterstitialFullAdLoad();
            callback.onInterstitialFullCached();
        }, callback::onInterstitialFullLoadFail);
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
        play(l::onInterstitialFullClick, l::onInterstitialFullShow, l::onAdOpened, l::onVideoComplete,
                l::onInterstitialFullClosed);
    }
}

/* Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk), which no registry serves: only the members the app calls. */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * An express interstitial: load() reports it loaded, then its media cached (only then is it
 * ready); show() reports it exposed and closed. An empty ad place id gets no ad.
 */
public class ExpressInterstitialAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String adPlaceId;
    private ExpressInterstitialListener listener;
    private volatile boolean ready;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        ExpressInterstitialListener l = listener;
        if (adPlaceId == null || adPlaceId.isEmpty()) {
            MAIN.post(() -> l.onNoAd(3010, "no ad place id"));
            return;
        }
        MAIN.post(l::onADLoaded);
        MAIN.post(() -> {
            ready = true;
            l.onAdCacheSuccess();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity) {
        ExpressInterstitialListener l = listener;
        if (!ready) {
            MAIN.post(l::onADExposureFailed);
            return;
        }
        ready = false;
        MAIN.post(l::onADExposed);
        MAIN.post(l::onAdClose);
    }

    /** The price level of the loaded ad. */
    public String getECPMLevel() {
        return "0";
    }
}

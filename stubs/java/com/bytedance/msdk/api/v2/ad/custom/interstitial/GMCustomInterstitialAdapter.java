/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: only the members the app calls. */
package com.bytedance.msdk.api.v2.ad.custom.interstitial;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomBaseAdapter;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;

/** A custom network's interstitial, which the mediation layer loads and shows; the show, click and close the adapter reports reach the app's listener. */
public abstract class GMCustomInterstitialAdapter extends GMCustomBaseAdapter {
    private GMInterstitialFullAdListener listener;

    public abstract void load(Context context, GMAdSlotInterstitial slot, GMCustomServiceConfig config);

    public abstract void showAd(Activity activity);

    /** Called by the mediation layer before showAd: the app's listener. */
    public final void setInterstitialListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    public final void callInterstitialShow() {
        listener.onInterstitialFullShow();
    }

    public final void callInterstitialClosed() {
        listener.onInterstitialFullClosed();
    }

    public final void callInterstitialAdClick() {
        listener.onInterstitialFullClick();
    }
}

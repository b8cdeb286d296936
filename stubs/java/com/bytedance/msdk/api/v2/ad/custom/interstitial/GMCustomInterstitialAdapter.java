/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: only the members the app calls. */
package com.bytedance.msdk.api.v2.ad.custom.interstitial;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomBaseAdapter;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;

/** A custom network's interstitial, which the mediation layer loads and shows; the adapter reports show, click and close; the stand-in keeps whether it showed and closed. */
public abstract class GMCustomInterstitialAdapter extends GMCustomBaseAdapter {
    private boolean shown;
    private boolean closed;

    public abstract void load(Context context, GMAdSlotInterstitial slot, GMCustomServiceConfig config);

    public abstract void showAd(Activity activity);

    public final void callInterstitialShow() {
        shown = true;
    }

    public final void callInterstitialClosed() {
        closed = true;
    }

    public final void callInterstitialAdClick() {
    }

    public final boolean isShown() {
        return shown;
    }

    public final boolean isClosed() {
        return closed;
    }
}

/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: only the members the app calls. */
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;

import com.bytedance.msdk.api.v2.GMAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.ArrayList;
import java.util.List;

/** Loads native express ads: as many as the slot asks for. */
public class GMUnifiedNativeAd extends GMAd {
    public GMUnifiedNativeAd(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    public void loadAd(GMAdSlotNative slot, GMNativeAdLoadCallback callback) {
        fill(() -> {
            List<GMNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.getAdCount(); i++) {
                ads.add(new GMNativeAd(context, adUnitId));
            }
            callback.onAdLoaded(ads);
        }, callback::onAdLoadedFail);
    }
}

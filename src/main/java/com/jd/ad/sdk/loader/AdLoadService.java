package com.jd.ad.sdk.loader;

import android.content.Context;

import com.jd.ad.sdk.constant.AdConstants;
import com.jd.ad.sdk.core.an.JadNativeAdCallback;
import com.jd.ad.sdk.data.AdSession;
import com.jd.ad.sdk.model.JadNativeSlot;
import com.jd.ad.sdk.request.AdDisplayConfig;

public interface AdLoadService {

    void loadExpressAd(Context context, AdDisplayConfig slot, ExpressAdListener callback);

    void loadNativeAd(Context context, JadNativeSlot slot, JadNativeAdCallback callback, String sessionId,
                      AdConstants.AdType adType);

    /** onAdLoaded comes on the main thread, onError on the thread that found the error. */
    interface ExpressAdListener {
        void onAdLoaded(AdSession adSession);

        void onError(int code, String error);
    }
}

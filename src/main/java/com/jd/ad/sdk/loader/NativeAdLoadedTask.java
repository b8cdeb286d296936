package com.jd.ad.sdk.loader;

import com.jd.ad.sdk.core.an.JadNativeAd;

/** Hands a loaded native ad to its callback on the main thread. */
public class NativeAdLoadedTask implements Runnable {

    private final NativeLoadCallback callback;
    private final JadNativeAd ad;

    public NativeAdLoadedTask(NativeLoadCallback callback, JadNativeAd ad) {
        this.callback = callback;
        this.ad = ad;
    }

    @Override
    public void run() {
        callback.callback.nativeAdDidLoad(ad);
    }
}

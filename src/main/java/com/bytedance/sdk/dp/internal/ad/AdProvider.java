package com.bytedance.sdk.dp.internal.ad;

/**
 * Hands out the native ads the ad manager has loaded. No ad network ships with this build, so the
 * manager holds none and there is never an ad to give.
 */
public final class AdProvider {
    private static final AdProvider INSTANCE = new AdProvider();

    public static AdProvider getInstance() {
        return INSTANCE;
    }

    public NativeAd getAd(AdManager manager) {
        return null;
    }
}

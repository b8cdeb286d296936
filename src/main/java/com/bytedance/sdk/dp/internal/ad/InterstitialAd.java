package com.bytedance.sdk.dp.internal.ad;

import android.app.Activity;

/**
 * A loaded interstitial ad.
 */
public interface InterstitialAd {

    void show(Activity activity);
}

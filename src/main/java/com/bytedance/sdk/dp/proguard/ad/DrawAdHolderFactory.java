/*
 * Chooses which ad overlay holder wraps a given ad view and ad data, keyed by an integer ad type
 * fixed at construction.
 */
package com.bytedance.sdk.dp.proguard.ad;

import android.view.View;

import com.bytedance.sdk.dp.core.ad.AdHolderDelegate;

/**
 * 沉浸页广告容器工厂
 */
class DrawAdHolderFactory {

    /**
     * 广告类型
     */
    private final int adType;

    /**
     * 广告容器
     */
    private final View adView;

    /**
     * 广告数据
     */
    private final AdHolderDelegate adData;


    DrawAdHolderFactory(int adType, View adView, AdHolderDelegate adData) {
        this.adType = adType;
        this.adView = adView;
        this.adData = adData;
    }

    /**
     * Type 1 gives the small-card holder, 2 the small-plus-big-card holder and 3 the coupon
     * holder; any other value returns null, so callers must check the result.
     */
    DrawAdHolder createHolder() {
        if (adType == 1) {
            return new DrawSmallCardAdHolder(adView, adData);
        } else if (adType == 2) {
            return new DrawBigCardAdHolder(adView, adData);
        } else if (adType == 3) {
            return new DrawCouponAdHolder(adView, adData);
        }
        return null;
    }
}

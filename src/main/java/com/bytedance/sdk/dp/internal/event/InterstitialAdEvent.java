package com.bytedance.sdk.dp.internal.event;

import com.bytedance.sdk.dp.a.queue.Event;

/** An interstitial ad of a slot is ready to show; a page that can't show it now marks it pending. */
public class InterstitialAdEvent extends Event {
    private Object ad;
    private final int adId;
    private boolean pending;

    public InterstitialAdEvent(int adId, Object ad) {
        this.adId = adId;
        this.ad = ad;
    }

    public Object getAd() {
        return ad;
    }

    public void setAd(Object ad) {
        this.ad = ad;
    }

    public int getAdId() {
        return adId;
    }

    public void markPending() {
        pending = true;
    }

    public boolean isPending() {
        return pending;
    }
}

package com.jd.ad.sdk.ad;

/** Tells the listener the ad request filled, so it may render the ad. */
public class RequestRenderTask implements Runnable {

    private final AdBase ad;

    public RequestRenderTask(AdBase ad) {
        this.ad = ad;
    }

    @Override
    public void run() {
        AdBase.performAdLoaded(ad);
    }
}

package com.jd.ad.sdk.ad;

/** Tells the listener the ad was shown. */
public class ExposureTask implements Runnable {

    private final AdBase ad;

    public ExposureTask(AdBase ad) {
        this.ad = ad;
    }

    @Override
    public void run() {
        ad.notifyAdExposed();
    }
}

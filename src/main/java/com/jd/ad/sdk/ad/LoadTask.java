package com.jd.ad.sdk.ad;

/** Runs the ad's load on the main thread. */
public class LoadTask implements Runnable {

    private final AdBase ad;

    public LoadTask(AdBase ad) {
        this.ad = ad;
    }

    @Override
    public void run() {
        AdBase.performLoad(ad);
    }
}

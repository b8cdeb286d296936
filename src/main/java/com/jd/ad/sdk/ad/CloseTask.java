package com.jd.ad.sdk.ad;

/** Tells the listener the ad closed. */
public class CloseTask implements Runnable {

    private final AdBase ad;

    public CloseTask(AdBase ad) {
        this.ad = ad;
    }

    @Override
    public void run() {
        ad.notifyAdClosed();
    }
}

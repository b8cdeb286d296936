package com.jd.ad.sdk.ad;

/** A skipped ad is dismissed: tells the listener it closed. */
public class SkipTask implements Runnable {

    private final AdBase ad;

    public SkipTask(AdBase ad) {
        this.ad = ad;
    }

    @Override
    public void run() {
        ad.notifyAdClosed();
    }
}

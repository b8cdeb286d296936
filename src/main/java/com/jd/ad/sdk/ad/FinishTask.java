package com.jd.ad.sdk.ad;

/** An ad whose time ran out is dismissed: tells the listener it closed. */
public class FinishTask implements Runnable {

    private final AdBase ad;

    public FinishTask(AdBase ad) {
        this.ad = ad;
    }

    @Override
    public void run() {
        ad.notifyAdClosed();
    }
}

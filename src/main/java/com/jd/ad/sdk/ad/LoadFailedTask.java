package com.jd.ad.sdk.ad;

/** Tells the listener the load failed. */
public class LoadFailedTask implements Runnable {

    private final AdBase ad;
    private final int code;
    private final String message;

    public LoadFailedTask(AdBase ad, int code, String message) {
        this.ad = ad;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        AdBase.performLoadFailed(ad, code, message);
    }
}

package com.jd.ad.sdk.ad;

/** Tells the listener the render failed. */
public class RenderFailedTask implements Runnable {

    private final AdBase ad;
    private final int code;
    private final String message;

    public RenderFailedTask(AdBase ad, int code, String message) {
        this.ad = ad;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        ad.notifyRenderFailed(code, message);
    }
}

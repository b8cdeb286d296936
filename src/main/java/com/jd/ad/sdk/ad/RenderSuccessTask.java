package com.jd.ad.sdk.ad;

import android.view.View;

/** Hands the rendered view to the listener. */
public class RenderSuccessTask implements Runnable {

    private final AdBase ad;
    private final View view;

    public RenderSuccessTask(AdBase ad, View view) {
        this.ad = ad;
        this.view = view;
    }

    @Override
    public void run() {
        AdBase.performAdRendered(ad, view);
    }
}

package com.jd.ad.sdk.ad;

import android.content.Context;
import android.view.ViewGroup;

/** Shows the ad in the host's container, with the ad's activity when it still lives. */
public class RenderIntoTask implements Runnable {

    private final AdBase ad;
    private final ViewGroup container;

    public RenderIntoTask(AdBase ad, ViewGroup container) {
        this.ad = ad;
        this.container = container;
    }

    @Override
    public void run() {
        Object activity = AdBase.getActivityRef(ad).get();
        AdBase.performShow(ad, activity instanceof Context ? (Context) activity : ad.getContext(), container);
    }
}

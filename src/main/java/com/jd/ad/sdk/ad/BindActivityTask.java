package com.jd.ad.sdk.ad;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Shows the ad over the activity's content, in a layer of its own, so the host's views stay. */
public class BindActivityTask implements Runnable {

    private final AdBase ad;
    private final Activity activity;

    public BindActivityTask(AdBase ad, Activity activity) {
        this.ad = ad;
        this.activity = activity;
    }

    @Override
    public void run() {
        FrameLayout layer = new FrameLayout(activity);
        activity.addContentView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        AdBase.performShow(ad, activity, layer);
    }
}

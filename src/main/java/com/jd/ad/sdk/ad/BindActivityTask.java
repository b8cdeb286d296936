package com.jd.ad.sdk.ad;

import android.app.Activity;
import android.view.ViewGroup;

/** Shows the ad over the activity's content. */
public class BindActivityTask implements Runnable {

    private final AdBase ad;
    private final Activity activity;

    public BindActivityTask(AdBase ad, Activity activity) {
        this.ad = ad;
        this.activity = activity;
    }

    @Override
    public void run() {
        AdBase.performShow(ad, activity, (ViewGroup) activity.findViewById(android.R.id.content));
    }
}

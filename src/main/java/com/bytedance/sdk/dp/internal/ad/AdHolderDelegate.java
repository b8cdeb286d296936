package com.bytedance.sdk.dp.internal.ad;

import android.app.Activity;
import android.view.View;

/** A loaded ad that a list cell shows: its view, shown in an activity with a listener. */
public interface AdHolderDelegate {

    View getView();

    void show(Activity activity, Listener listener);

    interface Listener {
        void onAdShown();

        void onAdClicked();

        void onAdError(int code, String message);
    }
}

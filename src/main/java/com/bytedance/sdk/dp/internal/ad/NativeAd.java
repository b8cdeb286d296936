package com.bytedance.sdk.dp.internal.ad;

import android.app.Activity;
import android.view.View;

/** A loaded native ad that a video-card cell shows. */
public interface NativeAd {

    View getAdView();

    void setInteractionListener(Activity activity, AdListener listener);

    interface AdListener {
        void onError(int code, String message);

        void onShow();

        void onClick();
    }
}

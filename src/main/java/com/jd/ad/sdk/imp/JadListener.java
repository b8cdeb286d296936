package com.jd.ad.sdk.imp;

import android.view.View;

/** The host's listener for one ad; AdBase calls it on the main thread. */
public interface JadListener {
    void onAdLoadSuccess();

    void onAdLoadFailed(int code, String error);

    void onAdRenderSuccess(View view);

    void onAdRenderFailed(int code, String error);

    void onAdExposure();

    void onAdClicked();

    void onAdDismissed();
}

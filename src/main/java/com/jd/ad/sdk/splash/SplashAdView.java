package com.jd.ad.sdk.splash;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jd.ad.sdk.ad.ClickEvent;
import com.jd.ad.sdk.request.AdDisplayConfig;

/** What the splash ad's owner asks of its presenter. */
public interface SplashAdView {

    View createView(Context context);

    View getView();

    void setView(View adView);

    void attachToGroup(Context context, ViewGroup group);

    void renderAd(Context context);

    void bindSkipButton();

    AdDisplayConfig getAdInfo();

    void setListener(Listener listener);

    /** Called on the main thread. */
    interface Listener {
        void onAdRendered(View adView);

        void onAdClicked(View clickView);

        void onAdClickEvent(View clickView, int adType, boolean isCache, ClickEvent clickEvent, int targetType);

        void onAdShown(View adView, int adType);

        void onAdDismissed();

        void onAdError(int code, String message);
    }
}

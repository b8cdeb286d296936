package com.bytedance.sdk.dp;

import android.app.Activity;

/**
 * Options of the video-card strip: its ad code ids (the strip's own and the draw page's inner
 * ones), the scene, the card height in dp (0: from the screen width), the host activity for the
 * ad and dislike windows, and the listeners.
 */
public final class DPWidgetVideoCardParams {
    public String mVideoCardAdCodeId;
    public String mVideoCardInnerAdCodeId;
    public String mVideoCardInnerNativeAdCodeId;
    public String mScene = "";
    public IDPAdListener mAdListener;
    public int mCardHeight;
    public Activity mActivity;
    public IDPVideoCardListener mListener;

    private DPWidgetVideoCardParams() {
    }

    public static DPWidgetVideoCardParams obtain() {
        return new DPWidgetVideoCardParams();
    }
}

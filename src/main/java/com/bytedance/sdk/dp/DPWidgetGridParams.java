package com.bytedance.sdk.dp;

/**
 * Options of the video grid widget: card style 1 (two columns of cards) or 2, the scene, the
 * listeners and the ad code ids of the draw page it opens.
 */
public final class DPWidgetGridParams {
    public int mCardStyle = 1;
    public String mScene = "";
    public IDPDrawListener mListener;
    public IDPAdListener mAdListener;
    public String mDrawAdCodeId;
    public String mDrawNativeAdCodeId;
    public boolean mDisableLuckView;

    private DPWidgetGridParams() {
    }

    public static DPWidgetGridParams obtain() {
        return new DPWidgetGridParams();
    }
}

package com.bytedance.sdk.dp;

import java.util.List;

/**
 * Options of the news widgets; the fields are read by the SDK, the builders set them.
 */
public final class DPWidgetNewsParams {
    public IDPNewsListener mListener;
    public IDPAdListener mAdListener;
    public String mScene = "";
    public String mChannelCategory = "__all__";
    public String mNewsListAdCodeId;
    public String mNewsInterstitialAdCodeId;
    public List<IDPNativeData> mBannerDatas;
    public long mBannerFromGroupId;
    public boolean mDisableLuckView;
    public boolean mInterceptEvent;
    public boolean mIsOutside;
    public int mOffscreenPageLimit;
    public int mPadding;
    public boolean mRoundCornerStyle;
    public boolean mShowRefreshAnim = true;

    private DPWidgetNewsParams() {
    }

    public static DPWidgetNewsParams obtain() {
        return new DPWidgetNewsParams();
    }

    public DPWidgetNewsParams listener(IDPNewsListener listener) {
        mListener = listener;
        return this;
    }
}

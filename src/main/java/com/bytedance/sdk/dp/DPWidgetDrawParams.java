package com.bytedance.sdk.dp;

import android.view.View;

/**
 * Options of the draw (full-screen short video) widget; the fields are read by the SDK, the
 * builders set them.
 */
public final class DPWidgetDrawParams {
    public String mAdCodeId;
    public String mNativeAdCodeId;
    public IDPDrawListener mListener;
    public IDPAdListener mAdListener;
    public String mScene = "";
    public boolean mDisableLuckView;
    public int mAdOffset;
    public int mDrawContentType;
    public int mDrawChannelType;
    public boolean mIsHideFollow;
    public boolean mIsHideChannelName;
    public boolean mIsHideClose;
    public View.OnClickListener mCloseListener;

    private DPWidgetDrawParams() {
    }

    public static DPWidgetDrawParams obtain() {
        return new DPWidgetDrawParams();
    }

    public DPWidgetDrawParams adOffset(int offset) {
        mAdOffset = offset;
        return this;
    }

    public DPWidgetDrawParams drawContentType(int type) {
        mDrawContentType = type;
        return this;
    }

    public DPWidgetDrawParams drawChannelType(int type) {
        mDrawChannelType = type;
        return this;
    }

    public DPWidgetDrawParams hideFollow(boolean hide) {
        mIsHideFollow = hide;
        return this;
    }

    public DPWidgetDrawParams hideChannelName(boolean hide) {
        mIsHideChannelName = hide;
        return this;
    }

    public DPWidgetDrawParams hideClose(boolean hide, View.OnClickListener listener) {
        mIsHideClose = hide;
        mCloseListener = listener;
        return this;
    }

    public DPWidgetDrawParams listener(IDPDrawListener listener) {
        mListener = listener;
        return this;
    }
}

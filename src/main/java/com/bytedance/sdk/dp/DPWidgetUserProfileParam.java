package com.bytedance.sdk.dp;

/**
 * Options of the user's own pages (favourite videos, follows): which page, the scene, the size in
 * dp (0 for the screen) and the listener of the videos they open.
 */
public final class DPWidgetUserProfileParam {
    public PageType mPageType;
    public String mScene = "";
    public int mWidth;
    public int mHeight;
    public IDPDrawListener mIDPDrawListener;
    public boolean mDisableLuckView;
    public boolean mHideCloseIcon;

    private DPWidgetUserProfileParam() {
    }

    public static DPWidgetUserProfileParam get() {
        return new DPWidgetUserProfileParam();
    }

    public DPWidgetUserProfileParam pageType(PageType type) {
        mPageType = type;
        return this;
    }

    public DPWidgetUserProfileParam scene(String scene) {
        mScene = scene;
        return this;
    }

    public DPWidgetUserProfileParam width(int width) {
        mWidth = width;
        return this;
    }

    public DPWidgetUserProfileParam height(int height) {
        mHeight = height;
        return this;
    }

    public DPWidgetUserProfileParam listener(IDPDrawListener listener) {
        mIDPDrawListener = listener;
        return this;
    }

    public DPWidgetUserProfileParam setDisableLuckView(boolean disable) {
        mDisableLuckView = disable;
        return this;
    }

    public enum PageType {
        USER_FAVORITE_VIDEO_PAGE, USER_FOCUS_PAGE
    }
}

package com.jd.ad.sdk.work;

/** What the host asks of one ad: its placement, size in dp, skip countdown (s) and options. */
public class JadPlacementParams {

    private final String placementId;
    private final float width;
    private final float height;
    private final int skipTime;
    public float tolerateTime = 3.5f;
    public boolean supportDeepLink = true;
    public boolean hideClose;

    public JadPlacementParams(String placementId, float width, float height, int skipTime) {
        this.placementId = placementId;
        this.width = width;
        this.height = height;
        this.skipTime = skipTime;
    }

    public String getPlacementId() {
        return placementId;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public int getSkipTime() {
        return skipTime;
    }

    public float getTolerateTime() {
        return tolerateTime;
    }

    public boolean isSupportDeepLink() {
        return supportDeepLink;
    }

    public boolean isHideClose() {
        return hideClose;
    }
}

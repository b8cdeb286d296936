package com.jd.ad.sdk.model;

/** A native ad request: placement, type number (AdConstants.AdType ordinal) and size in dp. */
public class JadNativeSlot {

    private final String placementId;
    private final int adType;
    private final float width;
    private final float height;

    public JadNativeSlot(String placementId, int adType, float width, float height) {
        this.placementId = placementId;
        this.adType = adType;
        this.width = width;
        this.height = height;
    }

    public String getPlacementId() {
        return placementId;
    }

    public int getAdType() {
        return adType;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}

package com.jd.ad.sdk.model;

/** One creative of an ad: its image and where a click leads. */
public class AdMaterial {

    private final String imageUrl;
    private final String clickUrl;

    public AdMaterial(String imageUrl, String clickUrl) {
        this.imageUrl = imageUrl;
        this.clickUrl = clickUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }
}

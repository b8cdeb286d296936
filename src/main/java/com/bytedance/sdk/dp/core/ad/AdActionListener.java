package com.bytedance.sdk.dp.core.ad;

/**
 * The ad slot of a widget (its code id), which the widget hands to its ad pages and cells for
 * their click, show, close and dislike reports.
 */
public class AdActionListener {
    private final String adId;

    public AdActionListener(String adId) {
        this.adId = adId;
    }

    public String getAdId() {
        return adId;
    }
}

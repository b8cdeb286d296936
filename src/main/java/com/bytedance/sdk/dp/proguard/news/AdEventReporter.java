package com.bytedance.sdk.dp.proguard.news;

import com.bytedance.sdk.dp.feed.FeedData;
import com.bytedance.sdk.dp.utils.LG;

import java.util.Map;

/**
 * Logs the feed's item impressions and the items the host filtered out.
 */
class AdEventReporter {
    private final String category;
    private final Map<String, Object> extra;

    AdEventReporter(String category, Map<String, Object> extra) {
        this.category = category;
        this.extra = extra;
    }

    /** "click_headline" for the recommended channel, "click_category" for the others. */
    static String getEnterFrom(String category) {
        return "__all__".equals(category) ? "click_headline" : "click_category";
    }

    void reportShow(FeedData feed, long greatestDuration, long stayDuration, String scene, boolean withBanner, long bannerGroupId) {
        LG.d("AdEventReporter", "show " + category + " " + feed.getGroupId() + " " + greatestDuration + "/" + stayDuration
                + "ms " + scene + " banner=" + withBanner + " " + bannerGroupId + " " + extra);
    }

    void reportFilter(long groupId, String scene) {
        LG.d("AdEventReporter", "filter " + category + " " + groupId + " " + scene);
    }
}

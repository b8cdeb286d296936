package com.bytedance.sdk.dp.net.api;

/**
 * Addresses of the content API (the system property {@code api.host} may replace the host).
 */
public final class ApiUrls {
    private static final String HOST = "https://content-api.example";

    private ApiUrls() {
    }

    /** Format with the max behot time and the group id of the last item. */
    public static String getFeedUrl() {
        return HOST + "/dp/feed/v1/?max_behot_time=%d&group_id=%d";
    }

    public static String getDislikeUrl() {
        return HOST + "/dp/dislike/v1/";
    }
}

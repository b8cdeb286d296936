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

    public static String dislikeUrl() {
        return HOST + "/dp/dislike/v2/";
    }

    public static String favoriteVideoUrl() {
        return HOST + "/dp/favorite/list/";
    }

    public static String favoriteCleanUrl() {
        return HOST + "/dp/favorite/clean/";
    }

    public static String getDiggUrl() {
        return HOST + "/dp/digg/";
    }

    public static String getFollowListUrl() {
        return HOST + "/dp/follow/list/";
    }

    public static String getFollowUrl() {
        return HOST + "/dp/follow/";
    }

    public static String getUnfollowUrl() {
        return HOST + "/dp/unfollow/";
    }

    public static String getUserProfileUrl() {
        return HOST + "/dp/user/profile/";
    }

    public static String getCommentIdUrl() {
        return HOST + "/dp/comment/id/";
    }

    public static String getConfigUrl() {
        return HOST + "/dp/config/";
    }

    public static String getOpenUserInfoUrl() {
        return HOST + "/dp/open/user/info/";
    }

    public static String getPostCommentUrl() {
        return HOST + "/dp/comment/post/";
    }

    public static String getUserInfoUrl() {
        return HOST + "/dp/user/info/";
    }

    public static String getGroupDetailUrl() {
        return HOST + "/dp/group/detail/";
    }

    public static String getMixUrl() {
        return HOST + "/dp/mix/";
    }
}

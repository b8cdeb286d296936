package com.bytedance.sdk.dp.internal.stats;

import com.bytedance.sdk.dp.DPRole;
import com.bytedance.sdk.dp.core.log.LogEventBuilder;
import com.bytedance.sdk.dp.feed.FeedData;

import java.util.Map;

/** The SDK's page statistics. */
public final class StatsLogger {

    private StatsLogger() {
    }

    /** How long (ms) a page of the category stayed in front. */
    public static void logStayTime(String category, String pageName, String scene, long time, Map<String, Object> extras) {
        LogEventBuilder.create(category, "stay_page", scene, extras).put("page_name", pageName).put("stay_time", time).send();
    }

    /** A disliked item of a list (type 3: from a video card's dislike button), where it stood and from which page. */
    public static void logDislike(String category, String scene, Map<String, Object> extras, FeedData feed, int type,
                                  int position, String from) {
        LogEventBuilder.create(category, "dislike", scene, extras).put("group_id", feed.getGroupId())
                .put("dislike_type", type).put("position", position).put("enter_from", from).send();
    }

    /** The scene type of a list style: 1 the grid ("block"), 11 the card grid ("card"), else the draw page ("draw"). */
    public static String getSceneType(int style) {
        return style == 1 ? "block" : style == 11 ? "card" : "draw";
    }

    /**
     * The category a draw page reports: the page it was opened from (1 the user home, 2 the
     * author page, 3 a mix) before its own channel (1 the followed authors' feed, else the video
     * feed).
     */
    public static String getCategoryName(int category, int from) {
        switch (from) {
            case 1:
                return "profile";
            case 2:
                return "author";
            case 3:
                return "compilation";
            default:
                return category == 1 ? "follow" : "hotsoon_video";
        }
    }

    /** Where the video was entered from: its mix, the page it was opened from, or its feed. */
    public static String getEnterFrom(FeedData data, int category, int from) {
        if (from == 3 && data != null && data.hasCompilation()) {
            return "click_compilation";
        }
        return from != 0 ? "click_" + getCategoryName(category, from) : "click_category";
    }

    /** As getEnterFrom; a host role other than NONE opens the page from outside the feed. */
    public static String getEnterFromForRole(FeedData data, int category, int from, DPRole role) {
        return role != DPRole.NONE ? "click_outside" : getEnterFrom(data, category, from);
    }

    /** The list the draw page was entered from. */
    public static String getListEntrance(int category, int from) {
        return from != 0 ? getCategoryName(category, from) : "main_tab";
    }

    /** The component a draw page sits in: the host's own feed (0) or an opened page. */
    public static String getComponentType(int category) {
        return category == 0 ? "draw_feed" : "draw_page";
    }

    /** The position of the page that opened the mix. */
    public static String getPreviousPagePosition(int from) {
        return getCategoryName(0, from);
    }
}

package com.bytedance.sdk.dp.internal.stats;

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
}

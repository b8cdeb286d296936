package com.bytedance.sdk.dp.internal.stats;

import com.bytedance.sdk.dp.core.log.LogEventBuilder;

import java.util.Map;

/** The SDK's page statistics. */
public final class StatsLogger {

    private StatsLogger() {
    }

    /** How long (ms) a page of the category stayed in front. */
    public static void logStayTime(String category, String pageName, String scene, long time, Map<String, Object> extras) {
        LogEventBuilder.create(category, "stay_page", scene, extras).put("page_name", pageName).put("stay_time", time).send();
    }

    /** The scene type of a list style: 1 the grid ("block"), 11 the card grid ("card"), else the draw page ("draw"). */
    public static String getSceneType(int style) {
        return style == 1 ? "block" : style == 11 ? "card" : "draw";
    }
}

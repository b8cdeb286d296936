package com.bytedance.sdk.dp.internal.log;

import com.bytedance.sdk.dp.utils.LG;

import java.util.Map;

/**
 * Logs a feed page's show, hide and scroll events.
 */
public class FeedLogger {
    private final String page;
    private final String category;
    private final String channel;
    private final Map<String, Object> extra;

    public FeedLogger(String page, String category, String channel, Map<String, Object> extra) {
        this.page = page;
        this.category = category;
        this.channel = channel;
        this.extra = extra;
    }

    public void onShow(String scene) {
        LG.d("FeedLogger", "show " + page + " " + category + " " + channel + " " + scene + " " + extra);
    }

    public void onHide() {
        LG.d("FeedLogger", "hide " + page + " " + category);
    }

    public void onScroll(String scene) {
        LG.d("FeedLogger", "scroll " + category + " " + scene);
    }
}

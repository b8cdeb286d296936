/*
 * Static helpers that send two analytics events for the author profile page through
 * LogEventBuilder: an enter-page event and a client-show event carrying view durations. Each one
 * creates the event from the log position id, event name, category and refer map. It then adds
 * fixed page fields plus the feed item's ids and sends the event.
 */
package com.bytedance.sdk.dp.proguard.author;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bytedance.sdk.dp.core.log.LogEventBuilder;
import com.bytedance.sdk.dp.feed.FeedData;
import com.bytedance.sdk.dp.utils.LG;

import java.util.Map;

public class AuthorEventLogger {

    public static void logEnterPage(@Nullable FeedData author, int totalWorks, String enterFrom, String category, String logPosid, Map<String, Object> refer) {
        LogEventBuilder builder = LogEventBuilder.create(logPosid, "enter_page", category, refer);
        builder.put("page_name", "profile");
        builder.put("enter_type",enterFrom);
        // The author may be null here; the event is still sent, only without the group, item,
        // category and source fields.
        if (author != null) {
            builder.put("category_server", author.getCategoryServer());
            builder.put("group_id", author.getGroupId());
            builder.put("item_id",author.getItemId());
            builder.put("group_source", author.getGroupSource());
        }
        builder.send();
    }

    public static void logClientShow(String logPosid, FeedData author, long duration, long maxDuration, String category, Map<String, Object> refer) {
        // Unlike enter_page, client_show is dropped with only a debug log when the position id is
        // null or empty, the author is null, or its group id is -1.
        if (TextUtils.isEmpty(logPosid) || author == null || author.getGroupId() == -1) {
            LG.d("AuthorLog", "author client show category or groupId exception");
            return;
        }

        LogEventBuilder builder = LogEventBuilder.create(logPosid, "client_show", category, refer);

        builder.put("category_name", "profile");
        builder.put("enter_from", "click_pgc");
        builder.put("scene_type", "block");
        builder.put("group_id", author.getGroupId());
        builder.put("category_server", author.getCategoryServer());
        builder.put("item_id", author.getItemId());
        builder.put("group_source", author.getGroupSource());
        builder.put("duration", duration);
        builder.put("max_duration", maxDuration);

        builder.send();

        LG.d("author client show groupId = " + author.getGroupId() + ", duration = " + duration + ", maxDuration = " + maxDuration);
    }
}

package com.bytedance.sdk.dp.proguard.author;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bytedance.sdk.dp.core.log.LogEventBuilder;
import com.bytedance.sdk.dp.core.model.FeedData;
import com.bytedance.sdk.dp.utils.LG;

import java.util.Map;

public class AuthorEventLogger {

    /**
     * A null author still sends the event, just without the group and item fields.
     */
    public static void logEnterPage(@Nullable FeedData author, int totalWorks, String enterFrom, String category, String logPosid, Map<String, Object> refer) {
        LogEventBuilder builder = LogEventBuilder.create(logPosid, "enter_page", category, refer);
        builder.putString("page_name", "profile");
        builder.putString("enter_type",enterFrom);
        if (author != null) {
            builder.putString("category_server", author.getCategory());
            builder.putLong("group_id", author.getGroupId());
            builder.putLong("item_id",author.getItemId());
            builder.putValue("group_source", author.getGroupSource());
        }
        builder.send();
    }

    public static void logClientShow(String logPosid, FeedData author, long duration, long maxDuration, String category, Map<String, Object> refer) {
        // Skips the event when there is no position id, no author, or the group id is -1, so no
        // show is logged without a group.
        if (TextUtils.isEmpty(logPosid) || author == null || author.getGroupId() == -1) {
            LG.d("AuthorLog", "author client show category or groupId exception");
            return;
        }

        LogEventBuilder builder = LogEventBuilder.create(logPosid, "client_show", category, refer);

        builder.putString("category_name", "profile");
        builder.putString("enter_from", "click_pgc");
        builder.putString("scene_type", "block");
        builder.putLong("group_id", author.getGroupId());
        builder.putString("category_server", author.getCategory());
        builder.putLong("item_id", author.getItemId());
        builder.putValue("group_source", author.getGroupSource());
        builder.putLong("duration", duration);
        builder.putLong("max_duration", maxDuration);

        builder.send();

        LG.d("author client show groupId = " + author.getGroupId() + ", duration = " + duration + ", maxDuration = " + maxDuration);
    }
}

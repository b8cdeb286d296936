/*
 * Builds analytics events with LogEventBuilder for the user profile pages and sends them: a
 * client_show event for a video in the favorites list, and an enter_page event when a profile page
 * opens. Both methods resolve the event category from the widget's scene through the same helper,
 * so a scene without a configured category is logged under a fixed default.
 */
package com.bytedance.sdk.dp.userhome;

import android.text.TextUtils;

import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.feed.FeedData;
import com.bytedance.sdk.dp.core.log.LogEventBuilder;
import com.bytedance.sdk.dp.internal.channel.SceneConfig;
import com.bytedance.sdk.dp.utils.LG;

import java.util.Map;

public class FavoriteEventLogger {
    /**
     * Looks up the category configured for params.mScene and substitutes the default category when
     * the lookup yields null or an empty string; params must not be null because mScene is read
     * directly.
     */
    private static String getCategoryName(DPWidgetUserProfileParam params) {
        String name = SceneConfig.getCategory(params.mScene);
        if (TextUtils.isEmpty(name)) {
            name = "hotsoon_video_detail_draw";
        }
        return name;
    }

    public static void logFavoriteClientShow(DPWidgetUserProfileParam params, FeedData data,
                                             long duration, long maxDuration, Map<String, Object> ext) {
        String categoryName = getCategoryName(params);
        // Drops the event, leaving only a debug log, when there is no feed item or its group id is
        // -1.
        if (TextUtils.isEmpty(categoryName)
                || data == null
                || data.getGroupId() == -1) {
            LG.d("EventLog", "favorite client show category or groupId exception");
            return;
        }
        LogEventBuilder builder = LogEventBuilder.create(
                getCategoryName(params), "client_show", params.mScene, ext);
        builder.put("enter_from", "click_my_like");
        builder.put("category_name", categoryName);
        builder.put("scene_type", "block");
        builder.put("category_name", "my_like");
        builder.put("group_id", data.getGroupId());
        builder.put("category_server", data.getCategoryServer());
        builder.put("item_id", data.getItemId());
        builder.put("group_source", data.getGroupSource());
        builder.put("duration", duration);
        builder.put("max_duration", maxDuration);
        builder.send();
        LG.d("favorite client show groupId = " + data.getGroupId() + ", duration = " + duration + ", maxDuration = " + maxDuration);
    }

    public static void logEnterPage(DPWidgetUserProfileParam params,
                                    boolean isFromDrawPage, String pageName, Map<String, Object> ext) {
        // enter_type tells the two entry routes apart: click_more_mine when the page was opened
        // from the draw page, click_others otherwise.
        String enterType = isFromDrawPage ? "click_more_mine" : "click_others";
        LogEventBuilder builder = LogEventBuilder.create(
                getCategoryName(params), "enter_page", params.mScene, ext);
        builder.put("enter_type", enterType);
        builder.put("page_name", pageName);
        builder.send();
    }
}

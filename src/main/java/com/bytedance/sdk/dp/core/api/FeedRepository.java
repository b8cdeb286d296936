package com.bytedance.sdk.dp.core.api;

import android.text.TextUtils;

import com.bytedance.sdk.dp.core.net.ApiCallback;
import com.bytedance.sdk.dp.model.CursorResponse;
import com.bytedance.sdk.dp.model.FeedListResponse;
import com.bytedance.sdk.dp.net.feedback.FeedApi;
import com.bytedance.sdk.dp.net.feedback.FeedRequestParams;
import com.bytedance.sdk.dp.net.feedback.MixApi;

import java.util.HashMap;
import java.util.Map;

/**
 * The feeds of the pages that page by request params: the category in {@code coverUrl}, the
 * cursor in {@code timestamp}, the load type ("open", "refresh", "loadmore") in {@code avatar}
 * and, for an author's page, the author in {@code summary}; and an author's works (mixes).
 */
public final class FeedRepository {
    private static final FeedRepository INSTANCE = new FeedRepository();

    public static FeedRepository getInstance() {
        return INSTANCE;
    }

    public void fetchFeed(ApiCallback<CursorResponse> callback, FeedRequestParams params, Map<String, Object> logExtra) {
        Map<String, String> extra = new HashMap<>();
        if (params.avatar != null) {
            extra.put("refresh_type", params.avatar);
        }
        if (!TextUtils.isEmpty(params.summary)) {
            extra.put("user_id", params.summary);
        }
        FeedApi.requestFeed(params.coverUrl, params.timestamp, 0, 0, extra, callback);
    }

    public void fetchWorks(String authorId, int cursor, int count, ApiCallback<FeedListResponse> callback) {
        MixApi.requestAuthorMix(authorId, cursor, count, callback);
    }
}

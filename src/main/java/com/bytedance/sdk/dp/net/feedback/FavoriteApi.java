/*
 * Fetches pages of favorite videos and asks the server to clean out invalid favorites, handing
 * results to an ApiCallback. getFavoriteVideos merges count and cursor with common parameters from
 * ItemParser and enqueues a form request. It turns the reply into a FeedPageResponse through
 * parseVideoResponse and parseItems. cleanInvalidFavorites sends up to 100 group ids joined by
 * commas and reads back the counts and the ids that failed into an IdListResponse. Both calls time
 * their reply handling with NetMonitor and map server errors and parse exceptions to onError.
 */
package com.bytedance.sdk.dp.net.feedback;

import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.sdk.dp.feed.FeedData;
import com.bytedance.sdk.dp.net.client.HttpClient;
import com.bytedance.sdk.dp.net.client.NetMonitor;
import com.bytedance.sdk.dp.core.net.ApiCallback;
import com.bytedance.sdk.dp.net.base.ErrorCodes;
import com.bytedance.sdk.dp.net.callback.StringCallback;
import com.bytedance.sdk.dp.net.api.ApiUrls;
import com.bytedance.sdk.dp.net.request.HttpRequest;
import com.bytedance.sdk.dp.net.request.HttpResponse2;
import com.bytedance.sdk.dp.model.FeedPageResponse;
import com.bytedance.sdk.dp.model.IdListResponse;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.SignUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FavoriteApi {
    
    /**
     * 解析 video 类型数据
     *
     * @param json json
     * @return FeedPageResponse
     */
    private static FeedPageResponse parseVideoResponse(JSONObject json) {
        // The raw JSON is kept on the response; total is stored through setFlags, cursor through
        // setCount, and has_more sets setHasNext.
        FeedPageResponse response = new FeedPageResponse();
        response.setJson(json);
        response.setFlags(JSON.getInt(json, "total"));
        response.setCount(JSON.getInt(json, "cursor"));
        response.setHasNext(JSON.getBoolean(json, "has_more"));

        // A missing data array still yields an empty list rather than null, because parseItems
        // returns its empty list in that case.
        JSONArray dataArray = JSON.getJsonArray(json, "data");
        List<FeedData> data = parseItems(dataArray);
        response.setData(data);

        return response;
    }

    /**
     * Entries that are null or not JSON objects are skipped, so the result can be shorter than the
     * array: [object, 5, object] gives two items.
     */
    private static List<FeedData> parseItems(JSONArray dataArray) {
        List<FeedData> array = new ArrayList<>();
        if (dataArray == null) {
            return array;
        }
        for (int i = 0, N = dataArray.length(); i < N; i++) {
            JSONObject item = dataArray.optJSONObject(i);
            if (item != null) {
                FeedData parsedItem = ItemParser.parseFeed(item);
                array.add(parsedItem);
            }
        }
        return array;
    }

    public static void getFavoriteVideos(int count, int cursor, final ApiCallback<FeedPageResponse> callback) {
        // count and cursor are sent as decimal strings alongside the common parameters; see
        // buildFavoriteParams for which value wins on a shared key.
        Map<String, String> requestParams = buildFavoriteParams(count, cursor);

        HttpRequest request = HttpClient.createRequest();
        request.addHeader("Content-Type", "application/x-www-form-urlencoded");
        request.addHeader("Salt", SignUtils.getSalt());
        request.setUrl(ApiUrls.favoriteVideoUrl()); // set url
        request.setParams(requestParams); // add request params
        request.enqueue(new StringCallback<String>() {

                    @Override
                    public void onFailure(HttpRequest request, int code, String error, Throwable e) {
                        if (callback != null) {
                            callback.onError(code, error, null);
                        }
                    }

                    /**
                     * success
                     *
                     * @param response response
                     */
                    @Override
                    public void onResponse(HttpRequest request, HttpResponse2<String> response) {
                        // With a null callback the reply is not parsed at all, and nothing is
                        // recorded to NetMonitor.
                        if (callback != null) {
                            try {
                                // Only the parse is timed, so the recorded value excludes network
                                // time.
                                long startTime = SystemClock.elapsedRealtime();

                                FeedPageResponse ret = parseVideoResponse(JSON.build(response.body));
                                NetMonitor.record("FavoriteVideoRsp", SystemClock.elapsedRealtime() - startTime);

                                if (ret.isSuccess()) {
                                    callback.onSuccess(ret);
                                } else {
                                    int code = ret.getCode();
                                    String msg = ret.getMessage();
                                    if (TextUtils.isEmpty(msg)) {
                                        msg = ErrorCodes.getMessage(code);
                                    }

                                    callback.onError(code, msg, ret);
                                }

                            } catch (Throwable e) {
                                // Parse exceptions report the fixed code -2 with its ErrorCodes
                                // text and no response object.
                                callback.onError(-2, ErrorCodes.getMessage(-2), null);
                            }
                        }
                    }
                });
    }


    public static void cleanInvalidFavorites(List<FeedData> favoriteItems, final ApiCallback<IdListResponse> callback) {
        // The common parameters are copied into a new map, so adding group_ids changes only this
        // request's map.
        Map<String, String> requestParams = new HashMap<>(ItemParser.buildCommonParams(FeedRequestParams.create()));

        String groupIds = "";
        StringBuilder sb = new StringBuilder();

        // At most 100 non-null items are sent, and null items do not count toward the cap. Each id
        // is followed by a comma, so ids 7 and 9 give "7,9,", and an empty or all-null list gives
        // an empty string.
        int count = 0, groupCap = 100;
        for (FeedData item : favoriteItems) {
            if (count >= groupCap) {
                break;
            }
            if (item != null) {
                count++;
                sb.append(item.getGroupId()).append(",");
            }
        }
        groupIds = sb.toString();

        requestParams.put("group_ids", groupIds);

        HttpRequest request = HttpClient.createRequest();
        request.addHeader("Content-Type", "application/x-www-form-urlencoded");
        request.addHeader("Salt", SignUtils.getSalt());
        request.setUrl(ApiUrls.favoriteCleanUrl()); // set url
        request.setParams(requestParams); // add request params
        request.enqueue(new StringCallback<String>() {
                    @Override
                    public void onFailure(HttpRequest request, int code, String error, Throwable e) {
                        if (callback != null) {
                            callback.onError(code, error, null);
                        }
                    }

                    @Override
                    public void onResponse(HttpRequest request, HttpResponse2<String> response) {
                        if (callback != null) {
                            try {
                                long startTime = SystemClock.elapsedRealtime();
                                // Timing here covers building the JSON and reading every field
                                // below, not just the body parse.
                                JSONObject json = JSON.build(response.body);

                                IdListResponse responseData = new IdListResponse();
                                responseData.setJson(json);
                                //clean fail count
                                responseData.setSortMode(JSON.getInt(json, "fail_count"));
                                //clean count
                                responseData.setFilterMode(JSON.getInt(json, "clean_count"));

                                // Each failed id is parsed inside its own try, so a bad entry is
                                // skipped without losing the rest: ["12","x","34"] adds 12 and 34.
                                JSONArray jsonArray = JSON.getJsonArray(json, "fail_group_ids");
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        try {
                                            String id = jsonArray.getString(i);
                                            responseData.addId(Long.valueOf(id));
                                        } catch (Throwable ignored) {
                                        }
                                    }
                                }
                                NetMonitor.record("FavoriteInvalidRsp", SystemClock.elapsedRealtime() - startTime);
                                if (responseData.isSuccess()) {
                                    callback.onSuccess(responseData);
                                } else {
                                    int code = responseData.getCode();
                                    String msg = responseData.getMessage();
                                    if (TextUtils.isEmpty(msg)) {
                                        msg = ErrorCodes.getMessage(code);
                                    }
                                    callback.onError(code, msg, responseData);
                                }

                            } catch (Throwable e) {
                                // A failure outside the per-id parsing, such as an unreadable
                                // body, reports -2 and drops the partly filled response.
                                callback.onError(-2, ErrorCodes.getMessage(-2), null);
                            }

                        }

                    }
                });
    }

    /**
     * count and cursor go in first and the common parameters are added after with putAll, so if
     * the common map holds either key its value replaces the paging one.
     */
    private static Map<String, String> buildFavoriteParams(int count, int cursor) {
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("count", String.valueOf(count));
        requestParams.put("cursor", String.valueOf(cursor));

        FeedRequestParams requestConfig = FeedRequestParams.create();
        Map<String, String> commonParams = ItemParser.buildCommonParams(requestConfig);
        requestParams.putAll(commonParams);
        return requestParams;
    }

}

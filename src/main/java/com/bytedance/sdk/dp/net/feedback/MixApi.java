/*
 * Loads mix collections from one mix endpoint in two shapes. requestMixList asks for the items
 * inside a mix with platform_source 2 and parses each into FeedData through ItemParser.
 * requestAuthorMix asks for an author's list of mixes with platform_source 1 and parses each entry
 * into an AuthorData holding id, name and total. Both take their signing and account fields from
 * buildCommonParams and add cursor and count paging. Each routes the parsed response to the
 * callback as success, as a server error with its code and message, or as code -2 on any
 * exception.
 */
package com.bytedance.sdk.dp.net.feedback;

import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.sdk.dp.net.api.ApiUrls;
import com.bytedance.sdk.dp.net.account.AccountManager;
import com.bytedance.sdk.dp.net.client.HttpClient;
import com.bytedance.sdk.dp.net.client.NetMonitor;
import com.bytedance.sdk.dp.core.net.ApiCallback;
import com.bytedance.sdk.dp.net.base.ErrorCodes;
import com.bytedance.sdk.dp.net.callback.StringCallback;
import com.bytedance.sdk.dp.net.partner.PartnerHelper;
import com.bytedance.sdk.dp.net.request.HttpRequest;
import com.bytedance.sdk.dp.net.request.HttpResponse2;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.feed.AuthorData;
import com.bytedance.sdk.dp.feed.FeedData;
import com.bytedance.sdk.dp.model.FeedListResponse;
import com.bytedance.sdk.dp.model.ItemListResponse;
import com.bytedance.sdk.dp.utils.DeviceUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.ColorUtils;
import com.bytedance.sdk.dp.utils.SignUtils;
import com.bytedance.sdk.dp.utils.ServerClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MixApi {

    /**
     * Turns a JSON array into feed items, one per element; a null array gives an empty list rather
     * than null.
     */
    private static List<FeedData> parseItemList(JSONArray array) {
        List<FeedData> items = new ArrayList<>();
        if (array == null) {
            return items;
        }
        int length = array.length();
        for (int i = 0; i < length; i++) {
            JSONObject obj = array.optJSONObject(i);
            // Elements that are not JSON objects are skipped, so the list can be shorter than the
            // array.
            if (obj == null) {
                continue;
            }
            FeedData item = ItemParser.parseFeed(obj);
            items.add(item);
        }
        return items;
    }

    /**
     * Returns only the signed common fields; unlike the feed request, it carries no device,
     * network or screen values.
     */
    private static Map<String, String> buildCommonParams() {
        Map<String, String> commonParams = new HashMap<>();
        DeviceUtils.getDeviceId();
        // Nonce, timestamp and signature are made together from one server-clock reading, so the
        // signature covers the timestamp that is sent.
        String nonce = SignUtils.createNonce();
        String timeStamp = String.valueOf(ServerClock.getInstance().currentTimeMillis() / 1000);
        String signature = SignUtils.sign(nonce, DevInfo.sSecureKey, timeStamp);
        String accessToken = AccountManager.getInstance().getAccessToken();
        commonParams.put("sdk_version", "3.6.0.0");
        commonParams.put("signature", signature);
        commonParams.put("timestamp", timeStamp);
        commonParams.put("nonce", nonce);
        // The partner lookup gets a null category here, since mix requests carry none.
        commonParams.put("partner", PartnerHelper.getPartner(null));
        commonParams.put("access_token", accessToken);
        String.format(Locale.getDefault(), "%d*%d",
                ColorUtils.getScreenWidth(InnerManager.getContext()),
                ColorUtils.getScreenHeight(InnerManager.getContext()));
        return commonParams;
    }

    /**
     * Both mix requests use the same URL; platform_source is 2 here and 1 in requestAuthorMix.
     */
    public static void requestMixList(long mixId, int cursor, int count, long userId, final ApiCallback<ItemListResponse> callback) {
        String url = ApiUrls.getMixUrl();
        HttpRequest request = HttpClient.createRequest();
        request.setUrl(url);
        request.addHeader("Content-Type", "application/x-www-form-urlencoded");
        request.addHeader("Salt", SignUtils.getSalt());
        request.setParams(buildCommonParams());
        request.addParam("platform_source", String.valueOf(2));
        request.addParam("cursor", String.valueOf(cursor));
        request.addParam("count", String.valueOf(count));
        // userId and mixId are optional: each is sent only when positive, so 0 leaves that key
        // out.
        if (userId > 0) {
            request.addParam("user_id", String.valueOf(userId));
        }
        if (mixId > 0) {
            request.addParam("mix_id", String.valueOf(mixId));
        }
        request.enqueue(new StringCallback<String>() {
            @Override
            public void onFailure(HttpRequest request, int code, String error, Throwable throwable) {
                if (callback != null) {
                    callback.onError(code, error, null);
                }
            }

            @Override
            public void onResponse(HttpRequest request, final HttpResponse2<String> response) {
                try {
                    JSONObject json = JSON.build(response.body);
                    // Parsing comes before the success check; a body that is not JSON ends in the
                    // catch below with code -2.
                    ItemListResponse resp = parseFeedResponse(json);
                    if (resp.isSuccess()) {
                        if (callback != null) {
                            callback.onSuccess(resp);
                        }
                    } else {
                        int dyCode = resp.getCode();
                        String dyError = resp.getMessage();
                        // An empty server message falls back to the ErrorCodes text for the
                        // returned code.
                        if (TextUtils.isEmpty(dyError)) {
                            dyError = ErrorCodes.getMessage(dyCode);
                        }
                        if (callback != null) {
                            callback.onError(dyCode, dyError, resp);
                        }
                    }
                } catch (Throwable throwable) {
                    // Any throwable from parsing or from the dispatch above is reported as code -2
                    // with no response object.
                    if (callback != null) {
                        int code = -2;
                        String error = ErrorCodes.getMessage(code);
                        callback.onError(code, error, null);
                    }
                }
            }
        });
    }

    /**
     * 作者合集列表
     */
    public static void requestAuthorMix(String userId, int cursor, int count, final ApiCallback<FeedListResponse> callback) {
        // Unlike requestMixList, user_id is always added here, as the given string with no
        // positivity check.
        HttpRequest request = HttpClient.createRequest();
        request.setUrl(ApiUrls.getMixUrl());
        request.addHeader("Content-Type", "application/x-www-form-urlencoded");
        request.addHeader("Salt", SignUtils.getSalt());
        request.setParams(buildCommonParams());
        request.addParam("platform_source", String.valueOf(1));
        request.addParam("cursor", String.valueOf(cursor));
        request.addParam("count", String.valueOf(count));
        request.addParam("user_id", userId);
        request.enqueue(new StringCallback<String>() {
            @Override
            public void onFailure(HttpRequest httpRequest, int code, String error, Throwable throwable) {
                if (callback != null) {
                    callback.onError(code, error, null);
                }
            }

            @Override
            public void onResponse(HttpRequest httpRequest, HttpResponse2<String> httpResponse) {
                try {
                    // The timer covers only JSON building and mix parsing, and the span is
                    // recorded under "AuthorMixRsp".
                    long start = SystemClock.elapsedRealtime();
                    JSONObject json = JSON.build(httpResponse.body);
                    FeedListResponse resp = parseAuthorMixResponse(json);
                    NetMonitor.record("AuthorMixRsp", SystemClock.elapsedRealtime() - start);
                    // On failure the parsed response goes to onError along with its code, so the
                    // caller can still read the body.
                    if (resp.isSuccess()) {
                        if (callback != null) {
                            callback.onSuccess(resp);
                        }
                    } else {
                        int dyCode = resp.getCode();
                        String dyError = resp.getMessage();
                        if (TextUtils.isEmpty(dyError)) {
                            dyError = ErrorCodes.getMessage(dyCode);
                        }
                        if (callback != null) {
                            callback.onError(dyCode, dyError, resp);
                        }
                    }
                } catch (Throwable throwable) {
                    // Any throwable in the block above becomes code -2 with its ErrorCodes
                    // message.
                    if (callback != null) {
                        int code = -2;
                        String error = ErrorCodes.getMessage(code);
                        callback.onError(code, error, null);
                    }
                }
            }
        });
    }

    /**
     * Builds one AuthorData per JSON object in the array; non-object elements are skipped, and a
     * null array gives an empty list.
     */
    private static List<AuthorData> parseMixList(JSONArray array) {
        List<AuthorData> items = new ArrayList<>();
        if (array == null) {
            return items;
        }
        int length = array.length();
        for (int i = 0; i < length; i++) {
            JSONObject itemObj = array.optJSONObject(i);
            if (itemObj == null) {
                continue;
            }
            AuthorData item = new AuthorData();
            // -1 is passed as the fallback for mix_id and total, while mix_name uses the plain
            // getter.
            item.setMixId(JSON.getLong(itemObj, "mix_id", -1));
            item.setMixName(JSON.getString(itemObj, "mix_name"));
            item.setTotal(JSON.getInt(itemObj, "total", -1));
            items.add(item);
        }
        return items;
    }

    /**
     * Keeps the root for status checks, copies the paging numbers, and parses the "data" array
     * into feed items.
     */
    private static ItemListResponse parseFeedResponse(JSONObject root) {
        ItemListResponse resp = new ItemListResponse();
        resp.setJson(root);
        resp.setCount(JSON.getInt(root, "total"));
        resp.setTotal(JSON.getInt(root, "cursor"));
        // finished is the negation of has_more, e.g. has_more true gives finished false, so the
        // caller may ask for another page.
        resp.setFinished(!JSON.getBoolean(root, "has_more"));
        JSONArray array = JSON.getJsonArray(root, "data");
        List<FeedData> items = parseItemList(array);
        resp.setData(items);
        return resp;
    }

    /**
     * Mirrors parseFeedResponse for author mixes, but stores has_more as is rather than negated.
     */
    private static FeedListResponse parseAuthorMixResponse(JSONObject root) {
        FeedListResponse resp = new FeedListResponse();
        resp.setJson(root);
        resp.setOffset(JSON.getInt(root, "total"));
        resp.setLimit(JSON.getInt(root, "cursor"));
        resp.setHasMore(JSON.getBoolean(root, "has_more"));
        JSONArray array = JSON.getJsonArray(root, "data");
        // Mix entries are parsed here rather than by ItemParser, since they carry only an id, a
        // name and a total.
        List<AuthorData> items = parseMixList(array);
        resp.setData(items);
        return resp;
    }
}

/*
 * Reports a user's dislike of one feed item to the server as a signed form post, then passes the
 * parsed result to the caller's callback. sendDislike sets the URL and headers, fills the body
 * from buildDislikeParams and enqueues the request. The anonymous StringCallback turns transport
 * failures, server error codes and exceptions into onError calls, and a successful JSON envelope
 * into onSuccess. Nonce, timestamp and signature are built together on each call, so every request
 * carries its own fresh set.
 */
package com.bytedance.sdk.dp.net.feedback;

import android.text.TextUtils;

import com.bytedance.sdk.dp.net.account.AccountManager;
import com.bytedance.sdk.dp.net.api.ApiUrls;
import com.bytedance.sdk.dp.net.client.HttpClient;
import com.bytedance.sdk.dp.core.net.ApiCallback;
import com.bytedance.sdk.dp.core.net.ApiResponse;
import com.bytedance.sdk.dp.net.base.ErrorCodes;
import com.bytedance.sdk.dp.net.callback.StringCallback;
import com.bytedance.sdk.dp.net.partner.PartnerHelper;
import com.bytedance.sdk.dp.net.request.HttpRequest;
import com.bytedance.sdk.dp.net.request.HttpResponse2;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.feed.KeyValue;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.ServerClock;
import com.bytedance.sdk.dp.utils.SignUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * dislike
 *
 */
public class DislikeApi2 {

    /**
     * Builds the form body for one dislike; the signing fields are made last, from one
     * server-clock reading, so they belong to this call alone.
     */
    private static Map<String, String> buildDislikeParams(String category, String tags, String itemId, KeyValue keyValue) {
        Map<String, String> params = new HashMap<>();
        params.put("action", "dislike");
        params.put("category", category);
        params.put("type", String.valueOf(1));
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("item_id", itemId);
        // A filter word is sent only when keyValue is present; with null the server gets no
        // filter_words key at all.
        if (keyValue != null) {
            params.put("filter_words", keyValue.getKey());
        }
        String nonce = SignUtils.createNonce();
        // The server clock is read in whole seconds, e.g. 12,345,678 ms gives "12345", and this
        // same text is fed to the signature below.
        String timeStamp = String.valueOf(ServerClock.getInstance().currentTimeMillis() / 1000);
        String signature = SignUtils.sign(nonce, DevInfo.sSecureKey, timeStamp);
        params.put("sdk_version", "3.6.0.0");
        params.put("nonce", nonce);
        // A HashMap keeps one value per key, so this replaces the device-clock timestamp put
        // above, and the value sent is the one that was signed.
        params.put("timestamp", timeStamp);
        params.put("signature", signature);
        // The partner lookup gets an empty category here, while the feed and group requests pass
        // their own category.
        params.put("partner", PartnerHelper.getPartner(""));
        String accessToken = AccountManager.getInstance().getAccessToken();
        params.put("access_token", accessToken);
        return params;
    }

    /**
     * 发送dislike
     */
    public static void sendDislike(String category, String tags, String itemId, KeyValue keyValue, final ApiCallback<ApiResponse<Object>> callback) {
        HttpRequest request = HttpClient.createRequest();
        request.setUrl(ApiUrls.getDislikeUrl());
        request.addHeader("Content-Type", "application/x-www-form-urlencoded");
        request.addHeader("Salt", SignUtils.getSalt());
        request.setParams(buildDislikeParams(category, tags, itemId, keyValue));
        // enqueue returns at once; the outcome reaches callback later through exactly one of the
        // two overrides below.
        request.enqueue(new StringCallback<String>() {
            @Override
            public void onFailure(HttpRequest request, int code, String error, Throwable throwable) {
                // Transport failures pass the client's own code and message through unchanged,
                // with no response object.
                if (callback != null) {
                    callback.onError(code, error, null);
                }
            }

            @Override
            public void onResponse(HttpRequest request, final HttpResponse2<String> response) {
                try {
                    JSONObject json = JSON.build(response.body);
                    ApiResponse<Object> resp = new ApiResponse<>();
                    resp.setJson(json);
                    // isSuccess is judged from the JSON set just above, so setJson has to come
                    // before this check.
                    if (resp.isSuccess()) {
                        if (callback != null) {
                            callback.onSuccess(resp);
                        }
                    } else {
                        int ttCode = resp.getCode();
                        String error = resp.getMessage();
                        // When the server gives a code but no message, the text is looked up in
                        // ErrorCodes by that code.
                        if (TextUtils.isEmpty(error)) {
                            error = ErrorCodes.getMessage(ttCode);
                        }
                        if (callback != null) {
                            callback.onError(ttCode, error, resp);
                        }
                    }

                } catch (Throwable throwable) {
                    // Any throwable from the block above, such as a body that does not parse as
                    // JSON, becomes code -2 with its ErrorCodes message.
                    if (callback != null) {
                        int code = -2;
                        String error = ErrorCodes.getMessage(code);
                        callback.onError(code, error, null);
                    }
                }
            }
        });
    }
}

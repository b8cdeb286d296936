/*
 * Sends a signed dislike request for one item and reports the outcome through an ApiCallback.
 * dislike builds and enqueues the request, params assembles the signed parameter map it carries,
 * and parseResponse turns the reply body into a JsonResponse. The success of that JsonResponse
 * decides between onSuccess and onError. Each path, whether transport failure, server error or
 * parse exception, ends in at most one callback call, and a null callback is allowed.
 */
package com.bytedance.sdk.dp.net.feedback;

import android.text.TextUtils;

import com.bytedance.sdk.dp.net.account.AccountManager;
import com.bytedance.sdk.dp.net.api.ApiUrls;
import com.bytedance.sdk.dp.net.client.HttpClient;
import com.bytedance.sdk.dp.core.net.ApiCallback;
import com.bytedance.sdk.dp.net.base.ErrorCodes;
import com.bytedance.sdk.dp.net.callback.StringCallback;
import com.bytedance.sdk.dp.net.partner.PartnerHelper;
import com.bytedance.sdk.dp.net.request.HttpRequest;
import com.bytedance.sdk.dp.net.request.HttpResponse2;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.model.JsonResponse;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.ServerClock;
import com.bytedance.sdk.dp.utils.SignUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DislikeApi {

    /**
     * dislike
     *
     * @param id         item id
     * @param category   category name
     * @param itemId     value sent as item_id
     * @param callback   callback
     */
    public static void dislike(String category, long id, long itemId, final ApiCallback<JsonResponse> callback) {
        // The request is enqueued, so this method returns before any reply arrives; the callback
        // runs later from the StringCallback below.
        HttpRequest request = HttpClient.createRequest();
        request.setUrl(ApiUrls.dislikeUrl());
        request.addHeader("Content-Type", "application/json");
        request.addHeader("Salt", SignUtils.getSalt());
        request.setParams(params(category, id, itemId));
        request.enqueue(new StringCallback<String>() {
                    @Override
                    public void onFailure(HttpRequest request, int code, String error, Throwable e) {
                        if (callback != null) {
                            callback.onError(code, error, null);
                        }
                    }

                    @Override
                    public void onResponse(HttpRequest request, HttpResponse2<String> response) {
                        try {
                            // Parsing runs even when callback is null; a body that JSON.build or
                            // parseResponse cannot handle throws into the catch below.
                            JsonResponse res = parseResponse(JSON.build(response.body));
                            if (res.isSuccess()) {
                                if (callback != null) {
                                    callback.onSuccess(res);
                                }
                            } else {
                                int code = res.getCode();
                                String msg = res.getMessage();
                                // An empty server message falls back to the text ErrorCodes keeps
                                // for that code, so a reply with ret set but no msg still carries
                                // a message.
                                if (TextUtils.isEmpty(msg)) {
                                    msg = ErrorCodes.getMessage(code);
                                }

                                if (callback != null) {
                                    callback.onError(code, msg, res);
                                }
                            }

                        } catch (Throwable e) {
                            if (callback != null) {
                                // Any exception while parsing or checking success is reported as
                                // the fixed code -2 with its ErrorCodes text, and no response
                                // object is passed on.
                                callback.onError(-2, ErrorCodes.getMessage(-2), null);
                            }
                        }
                    }
                });
    }


    private static Map<String, String> params(String category, long id, long itemId) {
        final String nonce = SignUtils.createNonce();
        // Server time in milliseconds is divided by 1000 to give whole seconds, so 12,345 ms is
        // sent as "12".
        final String timestamp = String.valueOf((ServerClock.getInstance().currentTimeMillis() / 1000));
        // The signature is made from the nonce, the secure key and the timestamp; the nonce and
        // timestamp are also put in the map so they travel with it, while the key itself is not
        // sent.
        String signature = SignUtils.sign(nonce, DevInfo.sSecureKey, timestamp);
        final Map<String, String> params = new HashMap<>();
        params.put("signature", signature);
        params.put("timestamp", timestamp);
        params.put("nonce", nonce);
        params.put("partner", PartnerHelper.getPartner(category));
        params.put("access_token", AccountManager.getInstance().getAccessToken());
        params.put("sdk_version", "3.6.0.0");
        params.put("action", "dislike");
        params.put("category", category);
        params.put("type","1");
        // Both numeric ids are sent as decimal strings.
        params.put("id", String.valueOf(id));
        params.put("item_id",String.valueOf(itemId));
        return params;
    }

    private static JsonResponse parseResponse(JSONObject jsonObject) {
        JsonResponse response = new JsonResponse();
        // The reply's ret becomes the response code, msg its message and req_id its request id;
        // any other fields in the body are not read.
        response.setCode(JSON.getInt(jsonObject, "ret"));
        response.setMessage(JSON.getString(jsonObject, "msg"));
        response.setRequestId(JSON.getString(jsonObject, "req_id"));
        return response;
    }

}

/*
 * Posts a comment on a group and fetches a comment id, using signed form-encoded requests, then
 * turns the JSON replies into response models for an ApiCallback. buildParams makes the shared
 * base set, and the two builders add their own fields to it. Both public calls set headers,
 * enqueue the request and route the result. Transport failures pass straight through, a reply
 * whose model reports failure goes to onError, and any exception while parsing becomes code -2.
 * With a null callback the reply is never parsed.
 */
package com.bytedance.sdk.dp.net.feedback;

import android.text.TextUtils;

import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.net.account.AccountManager;
import com.bytedance.sdk.dp.core.net.ApiCallback;
import com.bytedance.sdk.dp.net.base.ErrorCodes;
import com.bytedance.sdk.dp.net.callback.StringCallback;
import com.bytedance.sdk.dp.net.client.HttpClient;
import com.bytedance.sdk.dp.net.request.HttpRequest;
import com.bytedance.sdk.dp.net.request.HttpResponse2;
import com.bytedance.sdk.dp.net.partner.PartnerHelper;
import com.bytedance.sdk.dp.model.RequestParams;
import com.bytedance.sdk.dp.model.TokenResponse;
import com.bytedance.sdk.dp.net.api.ApiUrls;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.ServerClock;
import com.bytedance.sdk.dp.utils.SignUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CommentApi {

    /**
     * Each call makes a fresh nonce and a timestamp in whole seconds from the server clock; for
     * example, 1234567 ms becomes "1234". The signature is computed from that nonce,
     * DevInfo.sSecureKey and that timestamp, so the three values must travel together from the
     * same call.
     */
    private static HashMap<String, String> buildParams() {
        HashMap<String, String> params = new HashMap<>();

        String nonce = SignUtils.createNonce();
        String timestamp = String.valueOf(ServerClock.getInstance().currentTimeMillis() / 1000);
        String signature = SignUtils.sign(nonce, DevInfo.sSecureKey, timestamp);

        params.put("signature", signature);
        params.put("timestamp", timestamp);
        params.put("nonce", nonce);
        params.put("partner", PartnerHelper.getPartner(null));
        params.put("access_token", AccountManager.getInstance().getAccessToken());
        params.put("sdk_version", "3.6.0.0");

        return params;
    }

    private static Map<String, String> buildCommentParams(Long groupId, String feedback) {
        HashMap<String, String> params = buildParams();

        // A null groupId throws NullPointerException here, before any request exists.
        params.put("group_id", groupId.toString());
        params.put("text", feedback);

        return params;
    }

    private static Map<String, String> buildIdParams(String id) {
        HashMap<String, String> params = buildParams();

        params.put("id", id);

        return params;
    }

    /**
     * Asynchronous: the method returns once the request is enqueued. The outcome reaches callback
     * later, either as onSuccess with the parsed RequestParams or as onError.
     */
    public static void postComment(Long groupId, String feedback, final ApiCallback<RequestParams> callback) {
        HttpRequest request1 = HttpClient.createRequest();
        request1.addHeader("Content-Type", "application/x-www-form-urlencoded");

        HttpRequest request = request1;

        request.addHeader("Salt", SignUtils.getSalt());
        request.setUrl(ApiUrls.getPostCommentUrl());
        request.setParams(buildCommentParams(groupId, feedback));

        request.enqueue(new StringCallback<String>() {
            @Override
            public void onFailure(HttpRequest request, int code, String message, Throwable e) {
                if (callback != null) {
                    callback.onError(code, message, null);
                }
            }

            @Override
            public void onResponse(HttpRequest r, HttpResponse2<String> response) {
                if (callback != null) {
                    try {
                        // Anything thrown while building or parsing the body falls into the catch
                        // below and is reported as code -2.
                        JSONObject object = JSON.build(response.body);
                        RequestParams resp = parseComment(object);
                        if (resp.isSuccess()) {
                            callback.onSuccess(resp);
                        } else {
                            int code = resp.getCode();
                            String msg = resp.getMessage();
                            // A message sent by the server is kept; only an empty one is replaced
                            // by the ErrorCodes text for the code.
                            if (TextUtils.isEmpty(msg)) {
                                msg = ErrorCodes.getMessage(code);
                            }
                            callback.onError(code, msg, resp);
                        }
                    } catch (Throwable e) {
                        // The parsed model is dropped here, so onError gets null as its third
                        // argument, the same as for a transport failure.
                        callback.onError(-2, ErrorCodes.getMessage(-2), null);
                    }
                }
            }
        });
    }

    /**
     * Follows the same flow as postComment, but targets the comment-id URL, adds only id to the
     * base fields, and parses into TokenResponse.
     */
    public static void fetchComment(String id, final ApiCallback<TokenResponse> callback) {
        HttpRequest request1 = HttpClient.createRequest();
        request1.addHeader("Content-Type", "application/x-www-form-urlencoded");

        HttpRequest request = request1;

        request.addHeader("Salt", SignUtils.getSalt());
        request.setUrl(ApiUrls.getCommentIdUrl());
        request.setParams(buildIdParams(id));

        request.enqueue(new StringCallback<String>() {
            @Override
            public void onFailure(HttpRequest request, int code, String message, Throwable e) {
                if (callback != null) {
                    callback.onError(code, message, null);
                }
            }

            @Override
            public void onResponse(HttpRequest r, HttpResponse2<String> response) {
                if (callback != null) {
                    try {
                        JSONObject object = JSON.build(response.body);
                        TokenResponse resp = parseCommentId(object);
                        if (resp.isSuccess()) {
                            callback.onSuccess(resp);
                        } else {
                            int code = resp.getCode();
                            String msg = resp.getMessage();
                            if (TextUtils.isEmpty(msg)) {
                                msg = ErrorCodes.getMessage(code);
                            }
                            callback.onError(code, msg, resp);
                        }
                    } catch (Throwable e) {
                        callback.onError(-2, ErrorCodes.getMessage(-2), null);
                    }
                }
            }
        });
    }

    /**
     * Maps the comment fields onto RequestParams setters with different names: comment_id_str goes
     * to token, comment_text to app version and create_time to timestamp. A null object or a
     * missing data block leaves these unset but still returns a response, which then decides
     * success on its own.
     */
    private static RequestParams parseComment(JSONObject object) {
        RequestParams resp = new RequestParams();
        if (object != null) {
            resp.setJson(object);
            JSONObject j = JSON.getJsonObject(object, "data");
            if (j != null) {
                resp.setToken(j.optString("comment_id_str"));
                resp.setAppVersion(j.optString("comment_text"));
                resp.setTimestamp(j.optLong("create_time"));
            }
        }
        return resp;
    }

    private static TokenResponse parseCommentId(JSONObject object) {
        TokenResponse resp = new TokenResponse();
        if (object != null) {
            resp.setJson(object);
            JSONObject j = JSON.getJsonObject(object, "data");
            if (j != null) {
                // comment_id is read as a long and stored as its decimal string; a missing key
                // gives optLong's default of 0, so the token becomes "0".
                resp.setToken(Long.toString(j.optLong("comment_id")));
            }
        }
        return resp;
    }
}

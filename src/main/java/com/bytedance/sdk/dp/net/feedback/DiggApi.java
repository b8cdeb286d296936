/*
 * Sends like ("digg") and unlike ("undigg") actions for a content group to the server and reports
 * the parsed result to the caller's callback. digg and undigg differ only in the action string
 * they pass to sendDiggAction. sendDiggAction builds a form-encoded request with a Salt header and
 * the signed parameters from buildDiggParams, enqueues it, and parses the JSON body with
 * parseDiggRsp. Success and server errors both reach the callback, and parse failures are reported
 * as code -2.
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
import com.bytedance.sdk.dp.model.MessageResponse;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.ServerClock;
import com.bytedance.sdk.dp.utils.SignUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DiggApi {

    private static Map<String, String> buildDiggParams(String feedSource, String actionType, long groupId) {
        // Request signature is built from nonce, secure key and timestamp in seconds
        String nonce = SignUtils.createNonce();
        // Server time is in milliseconds, and integer division by 1000 drops the remainder, so
        // 12345678 ms becomes "12345". The same timestamp string is both signed and sent, so both
        // must come from this one value.
        String timestamp = String.valueOf(ServerClock.getInstance().currentTimeMillis() / 1000);
        String signature = SignUtils.sign(nonce, DevInfo.sSecureKey, timestamp);

        Map<String, String> params = new HashMap<>();
        params.put("sdk_version", "3.6.0.0");
        params.put("nonce", nonce);
        params.put("timestamp", timestamp);
        params.put("signature", signature);
        params.put("partner", PartnerHelper.getPartner(feedSource));
        params.put("access_token", AccountManager.getInstance().getAccessToken());
        params.put("group_id", String.valueOf(groupId));
        params.put("action", actionType);
        return params;
    }

    /**
     * Same request as digg but with action "undigg"; the callback may be null.
     */
    public static void undigg(String feedSource, long groupId, ApiCallback<MessageResponse> callback) {
        sendDiggAction(feedSource, "undigg", groupId, callback);
    }

    private static void sendDiggAction(String feedSource,
                                       String actionType,
                                       long groupId,
                                       final ApiCallback<MessageResponse> callback) {
        HttpRequest request = HttpClient.createRequest();
        request.setUrl(ApiUrls.getDiggUrl());
        request.addHeader("Content-Type", "application/x-www-form-urlencoded");
        request.addHeader("Salt", SignUtils.getSalt());
        request.setParams(buildDiggParams(feedSource, actionType, groupId));
        // Results arrive asynchronously, and every branch checks the callback for null before
        // calling it.
        request.enqueue(new StringCallback<String>() {
            @Override
            public void onResponse(HttpRequest req, HttpResponse2<String> response) {
                try {
                    // Any exception here is caught below and reported as code -2 with no response
                    // object. This covers a missing or malformed body and also an exception thrown
                    // from the callback's own onSuccess or onError.
                    JSONObject rspObj = JSON.build(response.body);
                    MessageResponse rsp = parseDiggRsp(rspObj);
                    if (rsp.isSuccess()) {
                        if (callback != null) {
                            callback.onSuccess(rsp);
                        }
                    } else {
                        int code = rsp.getRet();
                        String message = rsp.getMsg();
                        // When the server returns a non-success ret with an empty msg, the error
                        // text comes from ErrorCodes for that ret.
                        if (TextUtils.isEmpty(message)) {
                            message = ErrorCodes.getMessage(code);
                        }
                        if (callback != null) {
                            callback.onError(code, message, rsp);
                        }
                    }
                } catch (Throwable e) {
                    if (callback != null) {
                        callback.onError(-2, ErrorCodes.getMessage(-2), null);
                    }
                }
            }

            @Override
            public void onFailure(HttpRequest req, int code, String message, Throwable throwable) {
                // Transport failures pass the HTTP client's code and message through unchanged,
                // with a null response.
                if (callback != null) {
                    callback.onError(code, message, null);
                }
            }
        });
    }

    /**
     * Copies fields by key into MessageResponse as they stand: action_exist goes to message,
     * digg_count to code and bury_count to retry. Readers of those getters therefore get these
     * values.
     */
    private static MessageResponse parseDiggRsp(JSONObject root) {
        MessageResponse res = new MessageResponse();
        res.setRet(JSON.getInt(root, "ret"));
        res.setMsg(JSON.getString(root, "msg"));
        res.setRequestId(JSON.getString(root, "req_id"));
        res.setMessage(JSON.getString(root, "action_exist"));
        res.setCode(JSON.getInt(root, "digg_count"));
        res.setRetry(JSON.getInt(root, "bury_count"));
        return res;
    }

    public static void digg(String feedSource, long groupId, ApiCallback<MessageResponse> callback) {
        sendDiggAction(feedSource, "digg", groupId, callback);
    }
}

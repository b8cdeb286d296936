/*
 * Looks up a user's info with a signed form request, choosing either the open-API URL or the
 * regular one. The reply is parsed into a DetailResponse holding a VideoData with user id and
 * description. buildParams adds user_id to the signed base fields, fetchUserInfo sends the request
 * and routes the outcome, and parseUserInfo builds the model. Empty server messages are replaced
 * from ErrorCodes, and parse exceptions become code -2.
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
import com.bytedance.sdk.dp.net.model.VideoData;
import com.bytedance.sdk.dp.net.partner.PartnerHelper;
import com.bytedance.sdk.dp.model.DetailResponse;
import com.bytedance.sdk.dp.net.api.ApiUrls;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.ServerClock;
import com.bytedance.sdk.dp.utils.SignUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class UserInfoApi {

    /**
     * The timestamp is in whole seconds from the server clock, so the nonce, timestamp and
     * signature built here must be sent together. userId is stored as given, and a null value is
     * allowed by HashMap.
     */
    private static HashMap<String, String> buildParams(String userId) {
        HashMap<String, String> params = new HashMap<>();

        String nonce = SignUtils.createNonce();
        String timestamp = String.valueOf(ServerClock.getInstance().currentTimeMillis() / 1000);
        String signature = SignUtils.sign(nonce, DevInfo.sSecureKey, timestamp);

        params.put("signature", signature);
        params.put("timestamp", timestamp);
        params.put("nonce", nonce);
        params.put("user_id", userId);
        params.put("sdk_version", "3.6.0.0");
        params.put("partner", PartnerHelper.getPartner(null));
        params.put("access_token", AccountManager.getInstance().getAccessToken());

        return params;
    }

    /**
     * isOpenApi only picks the endpoint; the parameters, headers and parsing are the same for both
     * URLs.
     */
    public static void fetchUserInfo(String userId, boolean isOpenApi, final ApiCallback<DetailResponse> callback) {
        HttpRequest request1 = HttpClient.createRequest();
        if (isOpenApi) {
            request1.setUrl(ApiUrls.getOpenUserInfoUrl());
        } else {
            request1.setUrl(ApiUrls.getUserInfoUrl());
        }
        HttpRequest request = request1;

        request.addHeader("Content-Type", "application/x-www-form-urlencoded");
        request.addHeader("Salt", SignUtils.getSalt());
        request.setParams(buildParams(userId));

        request.enqueue(new StringCallback<String>() {
            @Override
            public void onFailure(HttpRequest r, int code, String message, Throwable e) {
                if (callback != null) {
                    callback.onError(code, message, null);
                }
            }

            @Override
            public void onResponse(HttpRequest request, HttpResponse2<String> response) {
                // Unlike CommentApi, parsing runs even when callback is null; only the callback
                // calls are guarded.
                try {
                    JSONObject j = JSON.build(response.body);
                    DetailResponse resp = parseUserInfo(j);
                    if (resp.isSuccess()) {
                        if (callback != null) {
                            callback.onSuccess(resp);
                        }
                    } else {
                        int code = resp.getCode();
                        String msg = resp.getMessage();
                        if (TextUtils.isEmpty(msg)) {
                            msg = ErrorCodes.getMessage(code);
                        }
                        if (callback != null) {
                            callback.onError(code, msg, resp);
                        }
                    }
                } catch (Throwable e) {
                    if (callback != null) {
                        callback.onError(-2, ErrorCodes.getMessage(-2), null);
                    }
                }
            }
        });
    }

    /**
     * If object is null, optJSONObject throws NullPointerException, and fetchUserInfo's catch
     * reports it as code -2.
     */
    private static DetailResponse parseUserInfo(JSONObject object) {
        DetailResponse resp = new DetailResponse();
        resp.setJson(object);
        JSONObject j = object.optJSONObject("data");
        // A VideoData is attached even when data is missing, leaving description and userId at
        // their defaults; optString yields an empty string for absent keys.
        VideoData temp = new VideoData();
        if (j != null) {
            // "create" and "block" are read but not kept
            j.optBoolean("create");
            temp.description = j.optString("description");
            j.optBoolean("block");
            temp.userId = j.optString("user_id");
        }
        resp.setData(temp);
        return resp;
    }
}

/*
 * Fetches the current account's profile and hands it to a callback as a MediaInfo.
 * fetchUserProfile builds a form-encoded request with a Salt header and the signed parameters from
 * buildProfileParams, then enqueues it. On response it parses the JSON with parseUserProfile and
 * times the parse. Server errors, parse exceptions (code -2) and transport failures all go to
 * onError.
 */
package com.bytedance.sdk.dp.net.feedback;

import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.sdk.dp.net.account.AccountManager;
import com.bytedance.sdk.dp.net.api.ApiUrls;
import com.bytedance.sdk.dp.net.client.HttpClient;
import com.bytedance.sdk.dp.net.client.NetMonitor;
import com.bytedance.sdk.dp.core.net.ApiCallback;
import com.bytedance.sdk.dp.net.base.ErrorCodes;
import com.bytedance.sdk.dp.net.callback.StringCallback;
import com.bytedance.sdk.dp.net.partner.PartnerHelper;
import com.bytedance.sdk.dp.net.request.HttpRequest;
import com.bytedance.sdk.dp.net.request.HttpResponse2;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.model.MediaInfo;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.ServerClock;
import com.bytedance.sdk.dp.utils.SignUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserProfileApi {

    private static Map<String, String> buildProfileParams() {
        Map<String, String> params = new HashMap<>();
        // Request signature is built from nonce, secure key and timestamp in seconds
        String nonce = SignUtils.createNonce();
        // Milliseconds from the server clock are divided by 1000, so 12345678 ms is sent as
        // "12345", and the same string is signed.
        String timestamp = String.valueOf(ServerClock.getInstance().currentTimeMillis() / 1000);

        params.put("signature", SignUtils.sign(nonce, DevInfo.sSecureKey, timestamp));
        params.put("timestamp", timestamp);
        params.put("nonce", nonce);

        params.put("partner", PartnerHelper.getPartner(null));
        params.put("access_token", AccountManager.getInstance().getAccessToken());
        params.put("sdk_version", "3.6.0.0");

        return params;
    }

    public static void fetchUserProfile(final ApiCallback<MediaInfo> callback) {
        HttpRequest request = HttpClient.createRequest();
		request.addHeader("Content-Type", "application/x-www-form-urlencoded");
		request.addHeader("Salt", SignUtils.getSalt());
		request.setUrl(ApiUrls.getUserProfileUrl());
		request.setParams(buildProfileParams());
		request.enqueue(new StringCallback<String>() {
		    @Override
            public void onResponse(HttpRequest request, HttpResponse2<String> response) {
		        // A null callback returns before parsing, so nothing is timed or recorded.
		        if (callback == null) {
		            return;
                }
		        try {
		            // Only JSON building and parsing are timed, under "UserProfileRsp".
		            long start = SystemClock.elapsedRealtime();
		            JSONObject rspObj = JSON.build(response.body);
		            MediaInfo rsp = parseUserProfile(rspObj);
		            NetMonitor.record("UserProfileRsp", SystemClock.elapsedRealtime() - start);
		            if (rsp.isSuccess()) {
		                callback.onSuccess(rsp);
                    } else {
                        int code = rsp.getRet();
                        String message = rsp.getMsg();
                        // An empty server message falls back to the ErrorCodes text for ret.
                        if (TextUtils.isEmpty(message)) {
                            message = ErrorCodes.getMessage(code);
                        }
                        callback.onError(code, message, rsp);
                    }
                } catch (Throwable e) {
                    // Exceptions from parsing, or from callback.onSuccess itself, land here and
                    // are reported as code -2 with no response.
                    callback.onError(-2, ErrorCodes.getMessage(-2), null);
                }
            }

            @Override
            public void onFailure(HttpRequest request, int code, String message, Throwable throwable) {
                if (callback != null) {
                    callback.onError(code, message, null);
                }
            }
        });
    }

    /**
     * A null object gives an empty MediaInfo instead of throwing. Profile fields are stored in
     * MediaInfo slots as they stand: avator to title, bg_pic to author, name to cover URL,
     * total_digg_count to width and total_following_count to height. Missing keys give "" or 0
     * from optString and optInt.
     */
    private static MediaInfo parseUserProfile(JSONObject jsonObject) {
        MediaInfo avatarInfo = new MediaInfo();
        if (jsonObject != null) {
            avatarInfo.setJson(jsonObject);
            avatarInfo.setTitle(jsonObject.optString("avator"));
            avatarInfo.setAuthor(jsonObject.optString("bg_pic"));
            avatarInfo.setCoverUrl(jsonObject.optString("name"));
            avatarInfo.setWidth(jsonObject.optInt("total_digg_count"));
            avatarInfo.setHeight(jsonObject.optInt("total_following_count"));
        }
        return avatarInfo;
    }
}

/*
 * Fetches the detail record for one content group, identified by category and gid, and returns it
 * as a JsonResponse. requestGroupDetail sets the URL and headers, fills the form body from
 * buildGroupParams and enqueues the call. The callback parses the body through parseGroupDetail
 * and sends it to onSuccess, to onError with the server's code and message, or to onError with
 * code -2 when anything throws.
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
import com.bytedance.sdk.dp.utils.SignUtils;
import com.bytedance.sdk.dp.utils.ServerClock;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GroupDetailApi {

    /**
     * Signing fields come from one server-clock reading; the group id is sent as decimal text,
     * e.g. 987 gives "987".
     */
    private static Map<String, String> buildGroupParams(String cate, long gid) {
        String nonce = SignUtils.createNonce();
        String timeStamp = String.valueOf(ServerClock.getInstance().currentTimeMillis() / 1000);
        String signature = SignUtils.sign(nonce, DevInfo.sSecureKey, timeStamp);
        Map<String, String> params = new HashMap<>();
        params.put("sdk_version", "3.6.0.0");
        params.put("nonce", nonce);
        params.put("timestamp", timeStamp);
        params.put("signature", signature);
        // The partner lookup uses the same category that is sent below.
        params.put("partner", PartnerHelper.getPartner(cate));
        params.put("access_token", AccountManager.getInstance().getAccessToken());
        params.put("gid", String.valueOf(gid));
        params.put("category", cate);
        return params;
    }

    public static void requestGroupDetail(String category, long gid, final ApiCallback<JsonResponse> callback) {
        HttpRequest request = HttpClient.createRequest();
        request.setUrl(ApiUrls.getGroupDetailUrl());
        request.addHeader("Content-Type", "application/x-www-form-urlencoded");
        request.addHeader("Salt", SignUtils.getSalt());
        // Headers are set before the body parameters, and the request is sent only once enqueue is
        // called.
        request.setParams(buildGroupParams(category, gid));
        request.enqueue(new StringCallback<String>() {
            @Override
            public void onFailure(HttpRequest request, int code, String error, Throwable throwable) {
                // Transport failures keep the client's code and message and carry no response.
                if (callback != null) {
                    callback.onError(code, error, null);
                }
            }

            @Override
            public void onResponse(HttpRequest request, HttpResponse2<String> response) {
                try {
                    JSONObject json = JSON.build(response.body);
                    // The JsonResponse is built before the success check, because isSuccess reads
                    // the root JSON it holds.
                    JsonResponse resp = parseGroupDetail(json);
                    if (resp.isSuccess()) {
                        if (callback != null) {
                            callback.onSuccess(resp);
                        }
                    } else {
                        int ttCode = resp.getCode();
                        String ttError = resp.getMessage();
                        // A missing or empty server message is replaced by the ErrorCodes text for
                        // that code.
                        if (TextUtils.isEmpty(ttError)) {
                            ttError = ErrorCodes.getMessage(ttCode);
                        }
                        if (callback != null) {
                            callback.onError(ttCode, ttError, resp);
                        }
                    }
                } catch (Throwable throwable) {
                    // Parse errors and any other throwable in the block above are reported as code
                    // -2 with no response object.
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
     * Keeps the whole JSON root for the status and message checks, and only the "data" object as
     * the payload.
     */
    private static JsonResponse parseGroupDetail(JSONObject root) {
        JsonResponse resp = new JsonResponse();
        resp.setJson(root);
        resp.setData(JSON.getJsonObject(root, "data"));
        return resp;
    }
}

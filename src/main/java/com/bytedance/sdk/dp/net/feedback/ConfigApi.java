/*
 * Fetches a config by sending a signed form with device and network details. The reply is parsed
 * into an AdItemResponse that carries a CommentData with a count and a tip. buildParams gathers
 * the fields, fetchConfig sends them and routes the outcome, and parseConfig builds the model.
 * Unlike the comment calls, the reply is parsed even when callback is null; only the delivery is
 * skipped.
 */
package com.bytedance.sdk.dp.net.feedback;

import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.net.account.AccountManager;
import com.bytedance.sdk.dp.core.net.ApiCallback;
import com.bytedance.sdk.dp.net.base.ErrorCodes;
import com.bytedance.sdk.dp.net.callback.StringCallback;
import com.bytedance.sdk.dp.net.client.HttpClient;
import com.bytedance.sdk.dp.net.request.HttpRequest;
import com.bytedance.sdk.dp.net.request.HttpResponse2;
import com.bytedance.sdk.dp.net.model.CommentData;
import com.bytedance.sdk.dp.net.partner.PartnerHelper;
import com.bytedance.sdk.dp.model.AdItemResponse;
import com.bytedance.sdk.dp.net.api.ApiUrls;
import com.bytedance.sdk.dp.net.vod.VodService;
import com.bytedance.sdk.dp.utils.DeviceUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.NetworkUtils;
import com.bytedance.sdk.dp.utils.ServerClock;
import com.bytedance.sdk.dp.utils.SignUtils;
import com.bytedance.sdk.dp.utils.service.ServiceManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ConfigApi {

    /**
     * Besides the token, partner and signed trio, this adds device descriptors: OS name and
     * version, SDK level, device type, model, network type and the VodService version. The
     * signature is computed only from nonce, key and timestamp, so it does not cover these device
     * fields.
     */
    private static Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        String nonce = SignUtils.createNonce();
        String timestamp = String.valueOf(ServerClock.getInstance().currentTimeMillis() / 1000); // second
        String signature = SignUtils.sign(nonce, DevInfo.sSecureKey, timestamp);
        String token = AccountManager.getInstance().getAccessToken();

        params.put("partner", PartnerHelper.getPartner(null));
        params.put("access_token", token);
        params.put("os_version", DeviceUtils.getOsVersion());
        params.put("sdk_version", "3.6.0.0");
        // ServiceManager must return a VodService here, because the result is dereferenced
        // directly, before the request is sent.
        params.put("vod_version", ServiceManager.getInstance().getService(VodService.class).getVodVersion());
        params.put("type", DeviceUtils.getDeviceType(InnerManager.getContext()) + "");
        params.put("os", "Android");
        params.put("ac", NetworkUtils.getNetworkTypeString(InnerManager.getContext()));
        params.put("dt", DeviceUtils.getDeviceModel());
        params.put("os_api", Build.VERSION.SDK_INT + "");

        params.put("signature", signature);
        params.put("timestamp", timestamp);
        params.put("nonce", nonce);

        return params;
    }

    /**
     * Asynchronous: the method returns once the request is enqueued, and the callback, when
     * non-null, hears the result later.
     */
    public static void fetchConfig(final ApiCallback<AdItemResponse> callback) {
        HttpRequest request1 = HttpClient.createRequest();
        request1.setUrl(ApiUrls.getConfigUrl());
        HttpRequest request = request1;
        request.addHeader("Content-Type", "application/x-www-form-urlencoded");
        request.addHeader("Salt", SignUtils.getSalt());
        request.setParams(buildParams());

        request.enqueue(new StringCallback<String>() {
            @Override
            public void onFailure(HttpRequest request, int code, String message, Throwable e) {
                if (callback != null) {
                    callback.onError(code, message, null);
                }
            }

            @Override
            public void onResponse(HttpRequest r, HttpResponse2<String> response) {
                try {
                    JSONObject j = JSON.build(response.body);
                    AdItemResponse resp = parseConfig(j);
                    if (resp.isSuccess()) {
                        if (callback != null) {
                            callback.onSuccess(resp);
                        }
                    } else {
                        // A failed response still goes to onError with its parsed model, and an
                        // empty server message is replaced from ErrorCodes.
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
                    // A parse exception is reported as code -2 with no model.
                    if (callback != null) {
                        callback.onError(-2, ErrorCodes.getMessage(-2), null);
                    }
                }
            }
        });
    }

    /**
     * setJson is called even when object is null, and the response is always given a CommentData,
     * even when data is absent. In that case count and tip keep their defaults.
     */
    private static AdItemResponse parseConfig(JSONObject object) {
        AdItemResponse resp = new AdItemResponse();
        resp.setJson(object);

        CommentData data = new CommentData();
        resp.setData(data);

        JSONObject j = JSON.getJsonObject(object, "data");
        if (j != null) {
            String requestId = JSON.getString(j, "req_id");
            // req_id replaces the request id only when it is non-empty, so an empty value leaves
            // whatever AdItemResponse already held.
            if (!TextUtils.isEmpty(requestId)) {
                resp.setRequestId(requestId);
            }
            data.setCount(JSON.getInt(j, "count"));
            data.setTip(JSON.getString(j, "tip"));
        }
        return resp;
    }
}

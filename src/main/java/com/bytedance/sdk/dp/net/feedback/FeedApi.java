/*
 * Fetches one page of the content feed for a category. requestFeed formats the page cursor values
 * into the feed URL and fills the form body from buildFeedParams, which holds the signing fields,
 * account token, device and network details and screen size. It then adds fixed paging fields and
 * any caller-supplied extras, and enqueues the request. The reply is parsed by
 * ItemParser.parseFeedList into a CursorResponse, parse time is recorded with NetMonitor, and the
 * result goes to the callback as success, as a server error, or as code -2 on any exception. The
 * shorter overload passes no extras.
 */
package com.bytedance.sdk.dp.net.feedback;

import android.os.Build;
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
import com.bytedance.sdk.dp.net.vod.VodService;
import com.bytedance.sdk.dp.net.request.HttpRequest;
import com.bytedance.sdk.dp.net.request.HttpResponse2;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.model.CursorResponse;
import com.bytedance.sdk.dp.utils.AppVersion;
import com.bytedance.sdk.dp.utils.ColorUtils;
import com.bytedance.sdk.dp.utils.DeviceUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.NetworkUtils;
import com.bytedance.sdk.dp.utils.ServerClock;
import com.bytedance.sdk.dp.utils.SignUtils;
import com.bytedance.sdk.dp.utils.service.ServiceManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * 信息流接口
 */
public class FeedApi {

    /**
     * Collects the common form fields; nonce, timestamp and signature come from one server-clock
     * reading so the three agree.
     */
    private static Map<String, String> buildFeedParams(String category, long rootGid) {
        Map<String, String> commonParams = new HashMap<>();
        String deviceId = DeviceUtils.getDeviceId();
        String nonce = SignUtils.createNonce();
        String timeStamp = String.valueOf(ServerClock.getInstance().currentTimeMillis() / 1000);
        String signature = SignUtils.sign(nonce, DevInfo.sSecureKey, timeStamp);
        String accessToken = AccountManager.getInstance().getAccessToken();
        commonParams.put("sdk_version", "3.6.0.0");
        // The vod version is read from the VodService that ServiceManager returns, and it is sent
        // with every feed request.
        commonParams.put("vod_version", ServiceManager.getInstance().getService(VodService.class).getVodVersion());
        commonParams.put("signature", signature);
        commonParams.put("timestamp", timeStamp);
        commonParams.put("nonce", nonce);
        // Unlike the dislike and mix requests, the partner lookup here is given the request's own
        // category.
        commonParams.put("partner", PartnerHelper.getPartner(category));
        commonParams.put("access_token", accessToken);
        commonParams.put("dt", DeviceUtils.getDeviceModel());
        commonParams.put("os_api", Build.VERSION.SDK_INT + "");
        commonParams.put("ac", NetworkUtils.getNetworkTypeString(InnerManager.getContext()));
        commonParams.put("uuid", deviceId);
        commonParams.put("openudid", DeviceUtils.getOpenUdid());
        commonParams.put("imsi", DeviceUtils.getImsi());
        // The device type is an int, turned into text by concatenating it with an empty string.
        commonParams.put("type", DeviceUtils.getDeviceType(InnerManager.getContext()) + "");
        commonParams.put("os", "Android");
        commonParams.put("os_version", DeviceUtils.getOsVersion());
        commonParams.put("device_brand", DeviceUtils.getBrand());
        commonParams.put("clientVersion", AppVersion.getVersionName());
        // Screen size is sent as width*height, e.g. a 1080 by 2340 screen gives "1080*2340".
        String screenSize = String.format(Locale.getDefault(), "%d*%d",
                ColorUtils.getScreenWidth(InnerManager.getContext()),
                ColorUtils.getScreenHeight(InnerManager.getContext()));
        commonParams.put("resolution", screenSize);
        commonParams.put("category", category);
        // root_gid is added only for a positive id, so 0 or a negative value leaves the key out.
        if (rootGid > 0) {
            commonParams.put("root_gid", String.valueOf(rootGid));
        }
        return commonParams;
    }

    public static void requestFeed(String category, long maxTime, long groupId, long rootGid, final ApiCallback<CursorResponse> callback) {
        // Delegates with a null extras map, which the full form treats as no extra fields.
        requestFeed(category, maxTime, groupId, rootGid, null, callback);
    }

    /** The same, with the page's own parameters (an author page's {@code user_id}, the load type). */
    public static void requestFeed(String category, long maxTime, long groupId, long rootGid, Map<String, String> extra,
                                   final ApiCallback<CursorResponse> callback) {
        // The feed URL is a format pattern; maxTime and groupId fill its first two placeholders,
        // in that order.
        String url = String.format(ApiUrls.getFeedUrl(), maxTime, groupId);
        HttpRequest request = HttpClient.createRequest();
        request.setUrl(url);
        request.addHeader("Content-Type", "application/x-www-form-urlencoded");
        request.addHeader("Salt", SignUtils.getSalt());
        // The fixed fields below are added after the common map has been set on the request.
        request.setParams(buildFeedParams(category, rootGid));
        request.addParam("device_id", DeviceUtils.getDeviceId());
        request.addParam("format", "json");
        // The page size is fixed at 10 items per request, whatever the caller's page.
        request.addParam("count", "10");
        // Extras are added last, one addParam per entry; a null map adds nothing.
        if (extra != null) {
            for (Map.Entry<String, String> entry : extra.entrySet()) {
                request.addParam(entry.getKey(), entry.getValue());
            }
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
                    // The timer starts here, so the recorded span covers only JSON building and
                    // item parsing, not the network round trip.
                    long start = SystemClock.elapsedRealtime();
                    JSONObject json = JSON.build(response.body);
                    CursorResponse resp = ItemParser.parseFeedList(json);
                    NetMonitor.record("FeedRsp", SystemClock.elapsedRealtime() - start);
                    // The parsed response decides success itself; on failure its code, message and
                    // the response object all go to onError, so the caller can still inspect the
                    // body.
                    if (resp.isSuccess()) {
                        if (callback != null) {
                            callback.onSuccess(resp);
                        }
                    } else {
                        int dyCode = resp.getCode();
                        String dyError = resp.getMessage();
                        // An empty server message falls back to the ErrorCodes text for the same
                        // code.
                        if (TextUtils.isEmpty(dyError)) {
                            dyError = ErrorCodes.getMessage(dyCode);
                        }
                        if (callback != null) {
                            callback.onError(dyCode, dyError, resp);
                        }
                    }

                } catch (Throwable throwable) {
                    // Any throwable during parsing or dispatch is reported as code -2 with no
                    // response object.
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

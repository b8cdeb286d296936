package com.jd.ad.sdk.report;

import com.jd.ad.sdk.config.storage.SdkStorage;
import com.jd.ad.sdk.constant.AdConstants;
import com.jd.ad.sdk.executor.ThreadPools;
import com.jd.ad.sdk.network.ByteRequestBody;
import com.jd.ad.sdk.network.HttpClient;
import com.jd.ad.sdk.network.HttpRequest;
import com.jd.ad.sdk.network.HttpResponse;
import com.jd.ad.sdk.utils.TransportProvider;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * The SDK's reports (requests, shows, errors, costs): each is one JSON line sent to the report URL
 * from the single analytics thread, so they leave in order.
 */
public class ErrorReporter {

    public static final String REPORT_URL = "https://jad.ad.example/jad/report";

    public static final String DEFAULT_STORE_ID = "-1";
    public static final int REQUEST_FAILED = 1;
    public static final int LOAD_ERROR = 2;
    public static final int RESPONSE_ERROR = 3;
    public static final int REQUEST_COST = 4;
    public static final int TYPE_AD_ERROR = 1;
    public static final int TYPE_SPLASH = 2;
    public static final int LEVEL_ERROR = 3;

    public static void reportAdRequest(String appId, String storeId, String code, AdConstants.AdChannel channel,
                                       AdConstants.AdType adType, int refresh, int height, int width, int price, int mode) {
        send("request", "appId", appId, "sid", storeId, "pid", code, "ch", channel, "type", adType,
                "refresh", refresh, "h", height, "w", width, "price", price, "mode", mode);
    }

    public static void reportAdRequestError(String storeId, int error, int code, int refresh, String appId, String pid,
                                            AdConstants.AdChannel channel, AdConstants.AdType adType, int height, int width, int price) {
        send("requestError", "sid", storeId, "error", error, "code", code, "refresh", refresh, "appId", appId,
                "pid", pid, "ch", channel, "type", adType, "h", height, "w", width, "price", price);
    }

    public static void reportAdShow(String appId, String storeId, String code, AdConstants.AdChannel channel,
                                    AdConstants.AdType adType, int refresh, int mode) {
        send("show", "appId", appId, "sid", storeId, "pid", code, "ch", channel, "type", adType,
                "refresh", refresh, "mode", mode);
    }

    public static void reportEvent(String storeId, int type, int code, String msg) {
        send("event", "sid", storeId, "type", type, "code", code, "msg", msg);
    }

    public static void reportSlotEvent(String placementId, int type, int code, String msg, int sequence) {
        send("slot", "sid", placementId, "type", type, "code", code, "msg", msg, "seq", sequence);
    }

    public static void report(int type, int level, int code, String msg) {
        send("error", "type", type, "level", level, "code", code, "msg", msg);
    }

    private static void send(String kind, Object... fields) {
        final JSONObject json = new JSONObject();
        try {
            json.put("ev", kind);
            json.putOpt("appId", SdkStorage.preferences.get("AppId", String.class));
            for (int i = 0; i < fields.length; i += 2) {
                Object value = fields[i + 1];
                json.putOpt((String) fields[i], value instanceof Enum ? value.toString() : value);
            }
        } catch (JSONException | RuntimeException e) {
            return;
        }
        ThreadPools.analyticsExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HttpRequest.Builder request = HttpClient.newRequest();
                request.url(REPORT_URL)
                        .body(new ByteRequestBody(json.toString().getBytes(StandardCharsets.UTF_8)))
                        .transport(TransportProvider.get())
                        .connectTimeout(5000)
                        .readTimeout(5000)
                        .callback(IGNORE)
                        .run();
            }
        });
    }

    private static final HttpRequest.Callback IGNORE = new HttpRequest.Callback() {
        @Override
        public void onResponse(HttpResponse response) {
        }

        @Override
        public void onFailure(int code, String error) {
        }
    };
}

package app.net;

import app.net.api.BehaviorApi;
import app.net.client.ParamSigner;
import app.net.client.ReportCallback;
import app.net.client.RetrofitClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the SDK's behaviour events (page views, clicks, monitors) to the backend.
 */
public class EventTracker {
    private static BehaviorApi behaviorApi;

    public static void track(String eventName) {
        track(eventName, null);
    }

    /** The event goes as {@code eventName} with its parameters, if any, as {@code params}. */
    public static void track(String eventName, Map<String, ?> params) {
        Map<String, Object> data = new HashMap<>();
        data.put("eventName", eventName);
        if (params != null) {
            data.put("params", params);
        }
        api().reportBehaviorEvent(ParamSigner.createCommonParams(data)).enqueue(new ReportCallback());
    }

    private static synchronized BehaviorApi api() {
        if (behaviorApi == null) {
            behaviorApi = RetrofitClient.getInstance().request(ApiManager.BASE_URL, BehaviorApi.class);
        }
        return behaviorApi;
    }
}

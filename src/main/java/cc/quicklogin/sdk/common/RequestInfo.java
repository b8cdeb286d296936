package cc.quicklogin.sdk.common;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/** The device facts and headers that China Mobile's scrip calls carry. */
public class RequestInfo {

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static Map<String, String> getPrePhonescripHeaders(Context context, String msgId, String appId) {
        Map<String, String> headers = headers(context, msgId, appId);
        headers.put("interfaceVersion", "7.0");
        return headers;
    }

    public static Map<String, String> getScripAndTokenHeaders(Context context, String msgId, String appId) {
        Map<String, String> headers = headers(context, msgId, appId);
        headers.put("interfaceVersion", "3.0");
        return headers;
    }

    private static Map<String, String> headers(Context context, String msgId, String appId) {
        Map<String, String> headers = new HashMap<>();
        headers.put("msgId", msgId);
        headers.put("appId", appId);
        headers.put("packageName", context.getPackageName());
        return headers;
    }
}

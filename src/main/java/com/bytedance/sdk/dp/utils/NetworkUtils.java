package com.bytedance.sdk.dp.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {

    private NetworkUtils() {
    }

    private static NetworkInfo activeInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isActive(Context context) {
        NetworkInfo info = context == null ? null : activeInfo(context);
        return info != null && info.isConnected();
    }

    /** "wifi", "4g" for mobile data, or "unknown". */
    public static String getNetworkTypeString(Context context) {
        NetworkInfo info = activeInfo(context);
        if (info == null) {
            return "unknown";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "4g";
    }
}

package com.bytedance.sdk.dp.utils;

import android.util.Log;

/**
 * The SDK's log.
 */
public final class LG {
    private static final String TAG = "DPSdk";

    private LG() {
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(TAG, tag + ": " + msg);
    }

    public static void d(String tag, String msg, Throwable throwable) {
        Log.d(TAG, tag + ": " + msg, throwable);
    }

    public static void i(String tag, String msg) {
        Log.i(TAG, tag + ": " + msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        Log.e(TAG, tag + ": " + msg, throwable);
    }
}

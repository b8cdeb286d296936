package com.jd.ad.sdk.util;

import android.util.Log;

public class SdkLog {

    private static final String TAG = "JadYunSdk";

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}

/*
 * Stand-in for the TTWebView engine SDK (com.bytedance.lynx.webview), which no registry serves:
 * only the members the project calls. Writes to the Android log.
 */
package com.bytedance.lynx.webview.util;

import android.util.Log;

public final class WebViewLog {
    private static final String TAG = "TTWebView";

    private WebViewLog() {
    }

    public static void info(String tag, String msg) {
        Log.i(TAG, tag + ": " + msg);
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}

/*
 * Sends non-empty messages to WebViewLog and to a static callback; while no callback is set,
 * nothing is logged, not even to WebViewLog.
 */
package com.bytedance.lynx.webview.internal;

import android.text.TextUtils;

import com.bytedance.lynx.webview.util.WebViewLog;

public class WebViewLogger {
    private static LogCallback logCallback;

    public static void log(String log) {
        if(logCallback != null && !TextUtils.isEmpty(log)) {
            WebViewLog.log(log);
            logCallback.write(""+log);
        }
    }
}

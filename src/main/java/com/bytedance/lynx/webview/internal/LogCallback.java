/*
 * Receives each non-empty log line forwarded by WebViewLogger.log.
 */
package com.bytedance.lynx.webview.internal;

public interface LogCallback {
    void write(String log);
}

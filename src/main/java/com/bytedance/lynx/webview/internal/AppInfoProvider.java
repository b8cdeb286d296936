/*
 * Declares a single source from which the webview code obtains AppInfo.
 */
package com.bytedance.lynx.webview.internal;

public interface AppInfoProvider {
    public AppInfo getAppInfo();
}

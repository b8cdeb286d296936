/*
 * Stand-in for the TTWebView engine SDK (com.bytedance.lynx.webview), which no registry serves:
 * only the members the project calls. The engine'\''s adblock glue (version 113).
 */
package com.bytedance.lynx.webview.glue.sdk113;

import com.bytedance.lynx.webview.glue.sdk111.ISdkToGlueSdk111;

public interface ISdkToGlueSdk113 extends ISdkToGlueSdk111 {
    boolean isTTwebviewAdblockAvailable();

    boolean setRustRulesPath(String[] paths, String[] prePaths);
}

/*
 * Stand-in for the TTWebView engine SDK (com.bytedance.lynx.webview), which no registry serves:
 * only the members the project calls. The engine'\''s adblock glue (version 111).
 */
package com.bytedance.lynx.webview.glue.sdk111;

import com.bytedance.lynx.webview.glue.ISdkToGlue;

public interface ISdkToGlueSdk111 extends ISdkToGlue {
    boolean isAdblockEnable();

    boolean setAdblockEnable(boolean enable);

    boolean setAdblockDeserializeFile(String path, String lastRuleId);

    boolean setAdblockRulesPath(String[] paths, String[] prePaths);
}

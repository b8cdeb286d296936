/*
 * Stand-in for the TTWebView engine SDK (com.bytedance.lynx.webview), which no registry serves:
 * only the members the project calls. The engine'\''s glue interface; no engine is loaded here.
 */
package com.bytedance.lynx.webview.glue;

public interface ISdkToGlue {
}

/*
 * Stand-in for the TTWebView engine SDK (com.bytedance.lynx.webview), which no registry serves:
 * only the members the project calls.
 */
package com.bytedance.lynx.webview.glue;

import android.webkit.WebView;

public interface IWebViewExtension {

    interface RenderProcessGoneListener {
        boolean onRenderProcessGone(WebView view, TTRenderProcessGoneDetail detail);
    }
}

/*
 * Stand-in for the TTWebView engine SDK (com.bytedance.lynx.webview), which no registry serves:
 * only the members the project calls.
 */
package com.bytedance.lynx.webview;

public final class TTWebSdk {

    /** Told when the adblock intercepts a request. */
    public interface AdblockEventListener {
        void onAdblockEvent(String event);
    }

    private TTWebSdk() {
    }
}

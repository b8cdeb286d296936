/*
 * Stand-in for the TTWebView engine SDK (com.bytedance.lynx.webview), which no registry serves:
 * only the members the project calls. Counts the pages that finished loading.
 */
package com.bytedance.lynx.webview.internal;

import java.util.concurrent.atomic.AtomicInteger;

public final class PageLifecycleHelper {
    private static final AtomicInteger FINISHED = new AtomicInteger();

    private PageLifecycleHelper() {
    }

    public static void onPageFinished() {
        FINISHED.incrementAndGet();
    }
}

/*
 * Stand-in for the TTWebView engine SDK (com.bytedance.lynx.webview), which no registry serves:
 * only the members the project calls. Why a page'\''s renderer went away.
 */
package com.bytedance.lynx.webview.glue;

public class TTRenderProcessGoneDetail {
    private final boolean crashed;
    private final int priority;

    public TTRenderProcessGoneDetail(boolean crashed, int priority) {
        this.crashed = crashed;
        this.priority = priority;
    }

    public boolean didCrash() {
        return crashed;
    }

    public int rendererPriorityAtExit() {
        return priority;
    }
}

/*
 * Sink taking a category name plus primary and extra stat maps.
 */
package com.bytedance.lynx.webview.internal;

import java.util.Map;

public interface StatsReporter {
    void report(String category, Map<String, Object> stat, Map<String, Object> extraStat);
}

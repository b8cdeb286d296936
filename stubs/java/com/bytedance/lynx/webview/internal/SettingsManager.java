/*
 * Stand-in for the TTWebView engine SDK (com.bytedance.lynx.webview), which no registry serves:
 * only the members the project calls. The engine'\''s server settings; none are fetched, so every key gives its default.
 */
package com.bytedance.lynx.webview.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SettingsManager {
    private static final SettingsManager INSTANCE = new SettingsManager();
    private final Map<String, Object> settings = new ConcurrentHashMap<>();

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    public int getInt(String key, int def) {
        Object value = settings.get(key);
        return value instanceof Integer ? (Integer) value : def;
    }

    public String getString(String key) {
        Object value = settings.get(key);
        return value instanceof String ? (String) value : "";
    }
}

package com.bytedance.sdk.dp.utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Null-safe JSON helpers: a missing or broken value gives null or the default.
 */
public final class JSON {

    private JSON() {
    }

    public static JSONObject build(String json) {
        try {
            return json == null ? null : new JSONObject(json);
        } catch (Exception e) {
            return null;
        }
    }

    public static JSONArray buildArr(String json) {
        try {
            return json == null ? null : new JSONArray(json);
        } catch (Exception e) {
            return null;
        }
    }

    public static int getInt(JSONObject json, String key) {
        return getInt(json, key, 0);
    }

    public static int getInt(JSONObject json, String key, int def) {
        return json == null ? def : json.optInt(key, def);
    }

    public static long getLong(JSONObject json, String key, long def) {
        return json == null ? def : json.optLong(key, def);
    }

    public static boolean getBoolean(JSONObject json, String key) {
        return json != null && json.optBoolean(key);
    }

    public static String getString(JSONObject json, String key) {
        return json == null || json.isNull(key) ? null : json.optString(key, null);
    }

    public static JSONObject getJsonObject(JSONObject json, String key) {
        return json == null ? null : json.optJSONObject(key);
    }

    public static JSONArray getJsonArray(JSONObject json, String key) {
        return json == null ? null : json.optJSONArray(key);
    }
}

package com.bytedance.sdk.dp.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's key-value store (shared preferences "ttdp").
 */
public final class SpHelper {
    private static volatile SpHelper sInstance;
    private final SharedPreferences prefs;

    private SpHelper() {
        prefs = InnerManager.getContext().getSharedPreferences("ttdp", Context.MODE_PRIVATE);
    }

    public static SpHelper getInstance() {
        if (sInstance == null) {
            synchronized (SpHelper.class) {
                if (sInstance == null) {
                    sInstance = new SpHelper();
                }
            }
        }
        return sInstance;
    }

    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}

package com.jd.ad.sdk.util;

import android.content.SharedPreferences;

import com.jd.ad.sdk.utils.AppContextHolder;

/** One named SharedPreferences file of the application context. */
public class SharedPrefs {

    private final String name;

    private SharedPrefs(String name) {
        this.name = name;
    }

    public static SharedPrefs getInstance(String name) {
        return new SharedPrefs(name);
    }

    private SharedPreferences prefs() {
        return AppContextHolder.getContext().getSharedPreferences(name, 0);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public long getLong(String key) {
        return prefs().getLong(key, 0L);
    }

    public void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /** The stored value, or null when there is none or it is of another type. */
    public <T> T get(String key, Class<T> type) {
        Object value = prefs().getAll().get(key);
        return type.isInstance(value) ? type.cast(value) : null;
    }
}

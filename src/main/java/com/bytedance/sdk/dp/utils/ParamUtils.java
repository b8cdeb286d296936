package com.bytedance.sdk.dp.utils;

import android.text.TextUtils;

import java.util.Map;

public final class ParamUtils {

    private ParamUtils() {
    }

    /** Puts the value under the key unless it is null or empty. */
    public static void putIfNotEmpty(String key, String value, Map<String, String> map) {
        if (!TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }
}

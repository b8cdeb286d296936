package com.bytedance.sdk.dp.internal.extra;

import java.util.HashMap;
import java.util.Map;

/** The extra event params of a feed item. */
public final class EventParams {

    private EventParams() {
    }

    /** The primary params, with the secondary ones over them; either may be null. */
    public static Map<String, Object> build(Map<String, Object> primary, Map<String, Object> secondary) {
        Map<String, Object> params = new HashMap<>();
        if (primary != null) {
            params.putAll(primary);
        }
        if (secondary != null) {
            params.putAll(secondary);
        }
        return params;
    }
}

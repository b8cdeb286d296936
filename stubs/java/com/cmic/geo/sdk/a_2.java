/*
 * Stand-in for the China Mobile one-tap login SDK (com.cmic.geo.sdk), which no registry serves.
 * A sign-in service: it answers every request that login is unavailable. Only the members the
 * project calls, under the names its code uses.
 */
package com.cmic.geo.sdk;

import java.util.HashMap;
import java.util.Map;

/** The parameters of one request. */
public class a_2 {
    private final Map<String, Object> values;

    public a_2(int capacity) {
        values = new HashMap<>(capacity);
    }

    /** The request's event record: the stand-in keeps none. */
    public void a(com.cmic.geo.sdk.d.b events) {
    }

    public void a(String key, String value) {
        values.put(key, value);
    }

    public void a(String key, int value) {
        values.put(key, value);
    }

    public String b(String key) {
        Object value = values.get(key);
        return value == null ? "" : String.valueOf(value);
    }
}

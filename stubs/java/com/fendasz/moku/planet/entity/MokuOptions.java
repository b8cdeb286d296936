/* Stand-in for the Moku task SDK (com.fendasz.moku), which no registry serves: only the members the app calls. */
package com.fendasz.moku.planet.entity;

import java.util.HashMap;
import java.util.Map;

/** The settings the app starts the task SDK with. */
public class MokuOptions {
    private final Map<String, Object> values = new HashMap<>();

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public void putInteger(String key, int value) {
        values.put(key, value);
    }

    public Object get(String key) {
        return values.get(key);
    }
}

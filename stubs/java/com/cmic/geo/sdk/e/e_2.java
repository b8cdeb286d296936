/*
 * Stand-in for the China Mobile one-tap login SDK (com.cmic.geo.sdk), which no registry serves.
 * A sign-in service: it answers every request that login is unavailable. Only the members the
 * project calls, under the names its code uses.
 */
package com.cmic.geo.sdk.e;

import com.cmic.geo.sdk.auth.GenTokenListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The listeners waiting for an answer, by trace id. */
public class e_2 {
    private static final Map<String, GenTokenListener> LISTENERS = new ConcurrentHashMap<>();

    /** Registers the listener; null removes it. */
    public static void a(String traceId, GenTokenListener listener) {
        if (listener == null) {
            LISTENERS.remove(traceId);
        } else {
            LISTENERS.put(traceId, listener);
        }
    }

    public static Object c(String traceId) {
        return LISTENERS.get(traceId);
    }
}

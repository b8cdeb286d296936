/*
 * Stand-in for the China Mobile one-tap login SDK (com.cmic.geo.sdk), which no registry serves.
 * A sign-in service: it answers every request that login is unavailable. Only the members the
 * project calls, under the names its code uses.
 */
package com.cmic.geo.sdk.e;

/** The SDK's stored values: the stand-in stores none, so the default comes back. */
public class k_2 {
    public static String b(String key, String defaultValue) {
        return defaultValue;
    }
}

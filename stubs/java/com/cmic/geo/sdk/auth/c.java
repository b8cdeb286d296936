/*
 * Stand-in for the China Mobile one-tap login SDK (com.cmic.geo.sdk), which no registry serves.
 * A sign-in service: it answers every request that login is unavailable. Only the members the
 * project calls, under the names its code uses.
 */
package com.cmic.geo.sdk.auth;

import android.content.Context;

/** The prefetch step: it has no entry the project's reflection matches, so it answers nothing. */
public class c {
    private static final c INSTANCE = new c();

    public static Object getInstance(Context context) {
        return INSTANCE;
    }
}

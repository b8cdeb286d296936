/*
 * Stand-in for the China Mobile one-tap login SDK (com.cmic.geo.sdk), which no registry serves.
 * A sign-in service: it answers every request that login is unavailable. Only the members the
 * project calls, under the names its code uses.
 */
package com.cmic.geo.sdk.e;

import android.content.Context;

/** The cached phone scrip: none, as the stand-in never issues one. */
public class h_2 {
    public static String a(Context context) {
        return null;
    }

    public static void a(boolean clear, boolean keepNumber) {
    }
}

/*
 * Stand-in for the China Mobile one-tap login SDK (com.cmic.geo.sdk), which no registry serves.
 * A sign-in service: it answers every request that login is unavailable. Only the members the
 * project calls, under the names its code uses.
 */
package com.cmic.geo.sdk.auth;

import android.content.Context;

import com.cmic.geo.sdk.a_2;

/** The login steps: each answers that login is unavailable. */
public class a {
    private static final a INSTANCE = new a();

    public static a a(Context context) {
        return INSTANCE;
    }

    public void a(a_2 params, b callback) {
        callback.a(AuthnBase.UNAVAILABLE, "login unavailable (stand-in)", params, AuthnBase.refusal("login"));
    }

    public void b(a_2 params, b callback) {
        callback.a(AuthnBase.UNAVAILABLE, "phone scrip unavailable (stand-in)", params, AuthnBase.refusal("scrip"));
    }
}

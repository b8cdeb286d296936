/*
 * Stand-in for the China Mobile one-tap login SDK (com.cmic.geo.sdk), which no registry serves.
 * A sign-in service: it answers every request that login is unavailable. Only the members the
 * project calls, under the names its code uses.
 */
package com.cmic.geo.sdk.auth;

import com.cmic.geo.sdk.a_2;

import org.json.JSONObject;

/** The answer of one login step. */
public abstract class b {
    public abstract void a(String code, String message, a_2 params, JSONObject json);
}

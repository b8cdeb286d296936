/*
 * Stand-in for the China Mobile one-tap login SDK (com.cmic.geo.sdk), which no registry serves.
 * A sign-in service: it answers every request that login is unavailable. Only the members the
 * project calls, under the names its code uses.
 */
package com.cmic.geo.sdk.auth;

import android.content.Context;

import com.cmic.geo.sdk.a_2;
import com.cmic.geo.sdk.e.e_2;

import org.json.JSONObject;

public class GenAuthnHelper extends AuthnBase {
    private static GenAuthnHelper instance;

    public static synchronized GenAuthnHelper getInstance(Context context) {
        if (instance == null) {
            instance = new GenAuthnHelper();
        }
        return instance;
    }

    /** Hands the result to the listener still waiting under the request's trace id, once. */
    public void callBackResult(String code, String desc, a_2 params, JSONObject json) {
        String traceId = params.b("traceId");
        Object listener = e_2.c(traceId);
        if (listener instanceof GenTokenListener) {
            e_2.a(traceId, null);
            JSONObject result = json != null ? json : refusal(desc);
            ((GenTokenListener) listener).onGetTokenComplete(0, result);
        }
    }
}

/*
 * Stand-in for the China Mobile one-tap login SDK (com.cmic.geo.sdk), which no registry serves.
 * A sign-in service: it answers every request that login is unavailable. Only the members the
 * project calls, under the names its code uses.
 */
package com.cmic.geo.sdk.auth;

import com.cmic.geo.sdk.a_2;

import org.json.JSONException;
import org.json.JSONObject;

/** The request entry the project reaches by reflection on GenAuthnHelper's superclass. */
public class AuthnBase {
    /** The stand-in's answer to every request: login unavailable. */
    public static final String UNAVAILABLE = "200022";

    static JSONObject refusal(String method) {
        JSONObject json = new JSONObject();
        try {
            json.put("resultCode", UNAVAILABLE);
            json.put("desc", method + ": one-tap login unavailable (stand-in)");
        } catch (JSONException ignore) {
        }
        return json;
    }

    void a(a_2 params, String appId, String appKey, String method, int requestType, GenTokenListener listener) {
        com.cmic.geo.sdk.e.e_2.a(params.b("traceId"), null);
        listener.onGetTokenComplete(requestType, refusal(method));
    }
}

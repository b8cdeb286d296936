/*
 * Stand-in for the China Mobile one-tap login SDK (com.cmic.geo.sdk), which no registry serves.
 * A sign-in service: it answers every request that login is unavailable. Only the members the
 * project calls, under the names its code uses.
 */
package com.cmic.geo.sdk.auth;

import org.json.JSONObject;

public interface GenTokenListener {
    void onGetTokenComplete(int requestCode, JSONObject result);
}

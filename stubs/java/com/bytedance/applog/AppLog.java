/*
 * Stand-in for ByteDance's AppLog analytics SDK (com.bytedance.applog), which no registry serves: only the members the
 * project calls.
 */
package com.bytedance.applog;

import org.json.JSONObject;

import java.util.UUID;

/** Events are kept nowhere; the device id is made once per run, so it is always loaded. */
public final class AppLog {
    private static final String DID = UUID.randomUUID().toString().replace("-", "").substring(0, 16);

    private AppLog() {
    }

    public static void onEventV3(String event, JSONObject params) {
    }

    public static String getDid() {
        return DID;
    }

    public static String getSdkVersion() {
        return "0";
    }

    public static void addDataObserver(IDataObserver observer) {
        observer.onIdLoaded(DID, "", "");
    }
}

/* Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which no registry serves: only the members the app calls. */
package com.kwad.sdk.api;

import android.content.Context;

/** The SDK's entry: init with the app id, then request ads through the load manager. */
public class KsAdSDK {
    private static SdkConfig config;
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static void init(Context context, SdkConfig sdkConfig) {
        config = sdkConfig;
    }

    /** Whether init was given an app id. */
    static boolean started() {
        return config != null && config.appId != null && !config.appId.isEmpty();
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}

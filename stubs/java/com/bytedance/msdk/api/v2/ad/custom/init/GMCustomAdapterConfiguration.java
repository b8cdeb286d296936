/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: only the members the app calls. */
package com.bytedance.msdk.api.v2.ad.custom.init;

import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomInitConfig;

import java.util.Map;

/** A custom network's start: the mediation layer calls initializeADN, the adapter reports back. */
public abstract class GMCustomAdapterConfiguration {
    private boolean initialized;

    public abstract void initializeADN(Context context, GMCustomInitConfig config, Map<String, Object> localExtra);

    public abstract String getAdapterSdkVersion();

    public abstract String getNetworkSdkVersion();

    public final void callInitSuccess() {
        initialized = true;
    }

    /** Whether the network reported it started. */
    public final boolean isInitialized() {
        return initialized;
    }
}

/*
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: only the members the
 * project calls.
 */
package com.bytedance.sdk.openadsdk;

/** No Pangle ad SDK ships in this build; its manager reports no version. */
public final class TTAdSdk {

    public static final class AdManager {
        public String getSDKVersion() {
            return "";
        }
    }

    private static final AdManager MANAGER = new AdManager();

    private TTAdSdk() {
    }

    public static AdManager getAdManager() {
        return MANAGER;
    }
}

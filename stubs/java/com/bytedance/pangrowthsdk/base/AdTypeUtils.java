/*
 * Stand-in for ByteDance's growth SDK (com.bytedance.pangrowthsdk), which no registry serves: only the members the
 * project calls.
 */
package com.bytedance.pangrowthsdk.base;

/** No ad SDK of the growth SDK's kinds ships in this build. */
public final class AdTypeUtils {

    private AdTypeUtils() {
    }

    public static AdSdkType getAdType() {
        return AdSdkType.NONE;
    }
}

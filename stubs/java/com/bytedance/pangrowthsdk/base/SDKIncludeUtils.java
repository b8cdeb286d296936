/*
 * Stand-in for ByteDance's growth SDK (com.bytedance.pangrowthsdk), which no registry serves: only the members the
 * project calls.
 */
package com.bytedance.pangrowthsdk.base;

/**
 * Which SDKs the app carries: the content SDK, and the stand-ins of the red packet, game and
 * analytics SDKs; no live SDK.
 */
public final class SDKIncludeUtils {

    private SDKIncludeUtils() {
    }

    public static SDKIncludeStatus getPartnerLuckycatStatus() {
        return SDKIncludeStatus.INCLUDE_STATUS;
    }

    public static SDKIncludeStatus getPangrowthGameSDKStatus() {
        return SDKIncludeStatus.INCLUDE_STATUS;
    }

    public static SDKIncludeStatus getPartnerGameStatus() {
        return SDKIncludeStatus.INCLUDE_STATUS;
    }

    public static SDKIncludeStatus getDPSDKStatus() {
        return SDKIncludeStatus.INCLUDE_STATUS;
    }

    public static SDKIncludeStatus getLiveStatus() {
        return SDKIncludeStatus.NOT_INCLUDE_STATUS;
    }

    public static SDKIncludeStatus getApplogStatus() {
        return SDKIncludeStatus.INCLUDE_STATUS;
    }
}

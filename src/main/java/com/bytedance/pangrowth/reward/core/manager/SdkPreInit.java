package com.bytedance.pangrowth.reward.core.manager;

import android.content.Context;

import com.bytedance.pangrowth.reward.core.log.PangrowthLogger;

/** The steps before init: nothing to prepare beyond checking the app id. */
final class SdkPreInit {

    private SdkPreInit() {
    }

    static void preInit(Context context) {
        PangrowthLogger.debug("SdkPreInit", "pre init " + context.getPackageName());
    }

    static void preInitWithAppId(Context context, int appId) {
        if (appId <= 0) {
            throw new IllegalArgumentException("app id " + appId);
        }
    }
}

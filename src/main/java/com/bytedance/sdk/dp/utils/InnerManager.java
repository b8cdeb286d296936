package com.bytedance.sdk.dp.utils;

import android.content.Context;

/**
 * Holds the application context the SDK was initialised with.
 */
public final class InnerManager {
    private static Context sContext;

    private InnerManager() {
    }

    public static void setContext(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        return sContext;
    }
}

package com.jd.ad.sdk.utils;

import android.content.Context;

/** Holds the application context that JadYunSdk.init hands in. */
public class AppContextHolder {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}

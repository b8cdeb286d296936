package com.bytedance.sdk.dp.utils;

import android.content.Context;

public final class AppVersion {

    private AppVersion() {
    }

    /** The host app's version name, or "" when unknown. */
    public static String getVersionName() {
        try {
            Context context = InnerManager.getContext();
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }
}

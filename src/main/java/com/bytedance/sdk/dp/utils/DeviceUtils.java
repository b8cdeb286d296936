package com.bytedance.sdk.dp.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;

/**
 * Device fields sent with the feed requests.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static String getDeviceId() {
        String id = Settings.Secure.getString(InnerManager.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getOpenUdid() {
        return getDeviceId();
    }

    /** The SDK reads no subscriber id. */
    public static String getImsi() {
        return "";
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /** 1 for a tablet, 0 for a phone. */
    public static int getDeviceType(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE ? 1 : 0;
    }
}

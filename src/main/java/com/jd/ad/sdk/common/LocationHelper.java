package com.jd.ad.sdk.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;

import java.util.Locale;

/** The device facts the SDK sends with a touch trace, and the last known location. */
public class LocationHelper {

    /** {latitude, longitude} of the newest last-known fix of any provider, {0, 0} without one. */
    @SuppressLint("MissingPermission")
    public static double[] getLastLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        if (manager != null) {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        }
        return best == null ? new double[]{0, 0} : new double[]{best.getLatitude(), best.getLongitude()};
    }

    /** Build fingerprint. */
    public static String getAf() {
        return Build.FINGERPRINT;
    }

    /** Screen orientation: 1 portrait, 2 landscape. */
    public static int getSof(Context context) {
        return context.getResources().getConfiguration().orientation;
    }

    /** System language. */
    public static String getSl(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    /** Region (country) code. */
    public static String getRc(Context context) {
        return context.getResources().getConfiguration().locale.getCountry().toLowerCase(Locale.ROOT);
    }

    /** 1 on an emulator, else 0. */
    public static int getEm() {
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        return fingerprint.startsWith("generic") || fingerprint.contains("emulator")
                || String.valueOf(Build.HARDWARE).contains("goldfish") || String.valueOf(Build.HARDWARE).contains("ranchu") ? 1 : 0;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getHardwareVersion() {
        return Build.HARDWARE;
    }
}

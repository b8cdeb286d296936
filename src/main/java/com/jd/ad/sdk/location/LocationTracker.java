/*
 * Keeps one process-wide tracker that, at most once per configured interval, records the last
 * known location and registers a listener for fresh location updates. updateLocation is the entry
 * point. It returns early when an update is already in flight, when location use is not allowed,
 * or when the interval is under 30 minutes. Otherwise it compares the stored last-request time
 * with the interval and calls requestLocation. requestLocation checks permissions, saves the last
 * known coordinates, picks the best enabled provider, registers locationListener and then posts
 * timeoutTask on the main thread for 10 seconds later. The listener and the timeout task are both
 * built with this tracker.
 */
package com.jd.ad.sdk.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.LocationListener;
import android.location.LocationManager;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.jd.ad.sdk.JadYunSdk;
import com.jd.ad.sdk.debug.DebugLog;
import com.jd.ad.sdk.settings.RefreshInterval;
import com.jd.ad.sdk.common.LocationHelper;
import com.jd.ad.sdk.common.LocationReporter;
import com.jd.ad.sdk.util.MainThreadPoster;
import com.jd.ad.sdk.util.SharedPrefs;

import java.util.Arrays;

/**
 * 定位工具类
 *
 */
public class LocationTracker {

    /**
     * Set from requestLocation's result; while it is true, updateLocation returns at once. It is
     * volatile, so a write made on another thread is seen here.
     */
    public volatile boolean updating = false;
    /**
     * Fetched lazily on the first requestLocation and reused by later requests and by stopUpdates.
     */
    public LocationManager locationManager;
    public long lastUpdateTime;
    /**
     * Posted by scheduleTimeout each time updates are registered.
     */
    public final Runnable timeoutTask = new TimeoutTask(this);

    public LocationTracker() {
    }

    /**
     * Holder idiom: INSTANCE is created when this nested class is first initialized, which Java
     * class initialization makes lazy and thread-safe.
     */
    public static class InstanceHolder {
        public static final LocationTracker INSTANCE = new LocationTracker();

        public static LocationTracker getSharedInstance() {
            return INSTANCE;
        }
    }

    public static LocationTracker getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Returns true only when updates were registered. It returns false when neither fine nor
     * coarse permission is granted, when no LocationManager is available, when neither network nor
     * GPS is enabled, or when no enabled provider matches the criteria.
     */
    @SuppressLint("MissingPermission")
    private boolean requestLocation(Context context) {
        // 检测定位权限。
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            return false;
        }
        // Indices 0 and 1 are read, so getLastLocation must return at least two values. The save
        // happens before any provider check, so it still runs when the request later fails.
        double[] lastLoc = LocationHelper.getLastLocation(context);
        DebugLog.newBuilder("JLocationManager location last= ").append(Arrays.toString(lastLoc)).toString();
        LocationReporter.saveLocation(lastLoc[0], lastLoc[1]);
        if (locationManager == null) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }
        if (locationManager == null) {
            return false;
        }
        if (!hasEnabledProvider(locationManager)) {
            return false;
        }
        // With enabledOnly set to true, getBestProvider considers only enabled providers and
        // returns null when none fits the criteria.
        final String provider = locationManager.getBestProvider(createCriteria(), true);
        if (provider == null) {
            return false;
        }
        String msgProvider = "JLocationManager updateLocation provider = " + provider;
        // Minimum time between updates is 7200000 ms (2 hours), with no minimum distance.
        locationManager.requestLocationUpdates(provider, 7200000L, 0, locationListener);
        // The timeout is scheduled only after registration succeeds.
        scheduleTimeout();
        return true;
    }

    /**
     * True when either the network or the GPS provider is enabled.
     */
    public boolean hasEnabledProvider(LocationManager locationManager) {
        boolean netEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        String msgProviders = "JLocationManager location netProviderEnabled=" + netEnabled + ",gpsProviderEnabled="
                + gpsEnabled;
        return netEnabled || gpsEnabled;
    }

    private void scheduleTimeout() {
        MainThreadPoster.postDelayed(timeoutTask, LOCATION_REQUEST_TIME_OUT);
    }

    /**
     * Asks for fine accuracy with no cost, speed, bearing or power requirements; getBestProvider
     * matches providers against these.
     */
    public static Criteria createCriteria() {
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setSpeedRequired(false);
        criteria.setCostAllowed(false);
        criteria.setBearingRequired(false);

        //是否需要得到海拔高度信息
        criteria.setAltitudeRequired(false);

        criteria.setPowerRequirement(Criteria.NO_REQUIREMENT);
        return criteria;
    }

    private static final String PREF_LOC_RT = "loc_last_req";

    /**
     * 10 seconds, the delay before timeoutTask runs.
     */
    private static final long LOCATION_REQUEST_TIME_OUT = 10 * 1000L;

    public final LocationListener locationListener = new LocationUpdateListener(this);

    /**
     * Unregisters locationListener. Any Throwable, including a SecurityException, is printed and
     * swallowed.
     */
    @SuppressLint("MissingPermission")
    private void stopUpdates() {
        try {
            if (locationManager == null) {
                return;
            }
            locationManager.removeUpdates(locationListener);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Stored in the "jadyunsdk" preferences, so the interval check still holds across process
     * restarts.
     */
    private void saveLastRequestTime(long requestTime) {
        SharedPrefs.getInstance("jadyunsdk").putLong(LocationTracker.PREF_LOC_RT, requestTime);
    }

    private long getLastRequestTime() {
        return SharedPrefs.getInstance("jadyunsdk").getLong(LocationTracker.PREF_LOC_RT);
    }

    /**
     * Must run on the main thread. Failures never reach the caller.
     */
    @MainThread
    public void updateLocation(@NonNull Context context) {
        boolean isTimeOut;
        boolean isLocationUpdating;
        try {
            if (updating) {
                return;
            }
            if (!JadYunSdk.getController().isCanUseLocation()) {
                return;
            }
            long lrf = RefreshInterval.getLocationInterval();
            // 1800000 ms is 30 minutes. A shorter configured interval turns off the request
            // instead of being raised to the minimum.
            if (lrf < 1800000L) {
                new StringBuilder().append("JLocationManager min - lrf=").append(1800000L - lrf).toString();
                return;
            }
            final long lastRequestTime = getLastRequestTime();
            // Math.abs also treats a stored time that lies in the future as elapsed distance.
            // Example: with lrf = 3600000 and the last request 4000000 ms ago, 4000000 > 3600000,
            // so a request is made.
            isTimeOut = Math.abs(System.currentTimeMillis() - lastRequestTime) > lrf;
            new StringBuilder().append("JLocationManager location isTimeOut=").append(isTimeOut)
                    .append(",lastTime=").append(lastRequestTime)
                    .append(",leftTime=").append(lrf - Math.abs(System.currentTimeMillis() - lastRequestTime))
                    .append(",lrf=").append(lrf)
                    .toString();
            if (isTimeOut) {
                // The application context is passed, so the LocationManager cached in this
                // singleton comes from the application rather than from the caller's context.
                updating = requestLocation(context.getApplicationContext());
                // The time is saved only on success, so an attempt that fails (for example, with
                // no permission) is tried again on the next call.
                if (updating)
                    saveLastRequestTime(System.currentTimeMillis());
                isLocationUpdating = updating;
                new StringBuilder().append("JLocationManager update===isLocationUpdating = ").append(isLocationUpdating).toString();
            }
        } catch (Throwable e) {
            // Any failure is printed and swallowed, and updating keeps the value it had before.
            e.printStackTrace();
            String msgError = "JLocationManager error=" + Log.getStackTraceString(e);
        }
    }
}

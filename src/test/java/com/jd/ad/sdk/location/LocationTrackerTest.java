package com.jd.ad.sdk.location;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.jd.ad.sdk.JadYunSdk;
import com.jd.ad.sdk.common.LocationReporter;
import com.jd.ad.sdk.settings.RefreshInterval;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
// Instrumented, so that System.currentTimeMillis() in the SDK follows Robolectric's clock.
@Config(instrumentedPackages = "com.jd.ad.sdk")
public class LocationTrackerTest {

    @Test
    public void requestsLocationAtMostOncePerInterval() {
        Application app = RuntimeEnvironment.getApplication();
        JadYunSdk.init(app, "loc-app", null);
        LocationTracker tracker = new LocationTracker();
        tracker.updateLocation(app);
        assertFalse(tracker.updating);

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ShadowSystemClock.advanceBy(Duration.ofHours(3));
        tracker.updateLocation(app);
        assertTrue(tracker.updating);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        shadowOf(manager).simulateLocation(fix);
        ShadowLooper.idleMainLooper();
        assertFalse(tracker.updating);
        assertArrayEquals(new double[]{39.9, 116.4}, LocationReporter.getCoordinates(), 1e-9);

        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        tracker.updateLocation(app);
        assertFalse(tracker.updating);
        ShadowSystemClock.advanceBy(Duration.ofHours(1).plusSeconds(1));
        tracker.updateLocation(app);
        assertTrue(tracker.updating);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertFalse(tracker.updating);

        RefreshInterval.locationInterval = 60_000L;
        ShadowSystemClock.advanceBy(Duration.ofHours(3));
        tracker.updateLocation(app);
        assertFalse(tracker.updating);
        RefreshInterval.locationInterval = 2 * 60 * 60 * 1000L;
        JadYunSdk.init(app, "loc-app", new JadYunSdk.Controller() {
            @Override
            public boolean isCanUseLocation() {
                return false;
            }
        });
        tracker.updateLocation(app);
        assertFalse(tracker.updating);
    }
}

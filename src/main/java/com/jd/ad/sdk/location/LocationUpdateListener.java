package com.jd.ad.sdk.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.jd.ad.sdk.common.LocationReporter;

/** Saves the first fix of a request and ends the request. */
public class LocationUpdateListener implements LocationListener {

    private final LocationTracker tracker;

    public LocationUpdateListener(LocationTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onLocationChanged(Location location) {
        LocationReporter.saveLocation(location.getLatitude(), location.getLongitude());
        tracker.lastUpdateTime = System.currentTimeMillis();
        if (tracker.locationManager != null) {
            tracker.locationManager.removeUpdates(this);
        }
        tracker.updating = false;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}

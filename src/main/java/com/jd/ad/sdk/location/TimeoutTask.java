package com.jd.ad.sdk.location;

/** Ends a location request that got no fix in time. */
public class TimeoutTask implements Runnable {

    private final LocationTracker tracker;

    public TimeoutTask(LocationTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        if (tracker.updating && tracker.locationManager != null) {
            tracker.locationManager.removeUpdates(tracker.locationListener);
        }
        tracker.updating = false;
    }
}

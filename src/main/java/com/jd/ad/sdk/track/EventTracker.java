package com.jd.ad.sdk.track;

import com.jd.ad.sdk.util.SdkLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Times one ad's events (2 rendered, 5 closed, 6 load failed, 7 render failed) from the start of
 * its load; an event later than the tolerate time is logged as slow.
 */
public class EventTracker {

    public final long tolerateMillis;
    public final List<Integer> events = new ArrayList<>();
    private long loadStart;

    public EventTracker(float tolerateTime) {
        this.tolerateMillis = (long) (tolerateTime * 1000);
    }

    public void onLoadStart() {
        loadStart = System.currentTimeMillis();
        events.clear();
    }

    public void trackEvent(int event) {
        events.add(event);
        long cost = System.currentTimeMillis() - loadStart;
        if (cost > tolerateMillis) {
            SdkLog.debug("event " + event + " after " + cost + " ms, over " + tolerateMillis);
        }
    }
}

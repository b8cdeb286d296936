package com.jd.ad.sdk.track;

/** Counts a shown ad's events (shows and clicks) and keeps the time of the last one. */
public class AdStateTracker {

    public int count;
    public long lastTime;

    public void recordEvent() {
        count++;
        lastTime = System.currentTimeMillis();
    }
}

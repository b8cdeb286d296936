package com.jd.ad.sdk.touch;

public class TouchPoint implements Cloneable {

    public int x;
    public int y;
    public long timestamp;

    public TouchPoint(int x, int y, long timestamp) {
        this.x = x;
        this.y = y;
        this.timestamp = timestamp;
    }

    @Override
    public TouchPoint clone() {
        return new TouchPoint(x, y, timestamp);
    }
}

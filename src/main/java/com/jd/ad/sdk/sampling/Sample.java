package com.jd.ad.sdk.sampling;

/** One motion sample: x, y and a time (ms). */
public class Sample {

    private final Float valueX;
    private final Float valueY;
    private final long time;

    private Sample(Float valueX, Float valueY, long time) {
        this.valueX = valueX;
        this.valueY = valueY;
        this.time = time;
    }

    public static Sample create(Float x, Float y, Long time) {
        return new Sample(x, y, time);
    }

    public long getTime() {
        return time;
    }

    public Float getValueX() {
        return valueX;
    }

    public Float getValueY() {
        return valueY;
    }
}

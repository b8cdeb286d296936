package com.jd.ad.sdk.data;

/** Request timeout (ms) and the splash click area type (1 show only, 2 show with click, 3 none). */
public class AreaConfig {

    public static final long DEFAULT_TIMEOUT = 5000L;

    private final long timeout;
    private final int clickAreaType;

    public AreaConfig(long timeout, int clickAreaType) {
        this.timeout = timeout;
        this.clickAreaType = clickAreaType;
    }

    public long getTimeout() {
        return timeout;
    }

    public int getClickAreaType() {
        return clickAreaType;
    }
}

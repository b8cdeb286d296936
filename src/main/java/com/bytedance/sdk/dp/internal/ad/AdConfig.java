package com.bytedance.sdk.dp.internal.ad;

/** Ad timing: how long a list waits for its first ad before it shows its page without. */
public final class AdConfig {
    private static final AdConfig INSTANCE = new AdConfig();

    public static AdConfig getInstance() {
        return INSTANCE;
    }

    public long getFirstAdDelay() {
        return 1000;
    }
}

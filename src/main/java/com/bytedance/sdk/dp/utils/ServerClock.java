package com.bytedance.sdk.dp.utils;

/**
 * The clock the signed requests use.
 */
public final class ServerClock {
    private static final ServerClock INSTANCE = new ServerClock();

    public static ServerClock getInstance() {
        return INSTANCE;
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}

package com.bytedance.pangrowth.reward.core.log;

import android.util.Log;

/** The reward SDK's log: warnings always, debug lines from level 3 (debug mode). */
public final class PangrowthLogger {
    private static int level = Log.WARN;

    private PangrowthLogger() {
    }

    public static void setLogLevel(int logLevel) {
        level = logLevel;
    }

    public static void debug(String tag, String msg) {
        if (level <= Log.DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }
}

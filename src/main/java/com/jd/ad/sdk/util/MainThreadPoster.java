package com.jd.ad.sdk.util;

import android.os.Handler;
import android.os.Looper;

/** Runs tasks on the main thread. */
public class MainThreadPoster {

    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }
}

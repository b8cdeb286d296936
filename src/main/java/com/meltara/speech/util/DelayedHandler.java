/*
 * Main-looper Handler that drives DebounceTask. schedule() starts a task that repeats every
 * delayMillis, which defaults to 100 ms. cancel() stops it by clearing running and removing the
 * one pending callback.
 */
package com.meltara.speech.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

public class DelayedHandler extends Handler {

    public AtomicBoolean running = new AtomicBoolean(false);
    public long delayMillis;
    public Runnable pendingTask;

    public DelayedHandler() {
        this(100L);
    }

    public DelayedHandler(long delayMillis) {
        super(Looper.getMainLooper());
        this.delayMillis = delayMillis;
    }

    public void schedule(Runnable task) {
        // Only one task chain runs at a time, so scheduling again first cancels the previous
        // chain.
        if (running.get()) {
            cancel();
        }
        running.set(true);
        pendingTask = new DebounceTask(this, task);
        postDelayed(pendingTask, delayMillis);
    }

    public void cancel() {
        running.set(false);
        if (pendingTask != null) {
            removeCallbacks(pendingTask);
            pendingTask = null;
        }
    }
}

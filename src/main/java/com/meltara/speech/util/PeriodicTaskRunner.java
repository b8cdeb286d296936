/*
 * Runs a Runnable repeatedly on the main thread. A single-thread scheduler fires at a fixed rate,
 * and each tick posts the task to the main looper's handler.
 */
package com.meltara.speech.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 周期性任务，开始后，按照指定的时间周期去执行任务
 */
public class PeriodicTaskRunner {
    public ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public ScheduledFuture future = null;
    /**
     * 内部任务
     */
    public Runnable task = null;
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 每次定时执行任务时的运行方法
     */
    private void dispatchTask() {
        // Posting moves the task off the scheduler thread so it can touch views. The task field
        // must be set before starting.
        handler.post(task);
    }

    /**
     * 开始执行任务
     */
    public void startRepeating(long timeInterval) {
        // 先停止上一次再来新启动的线程
        PeriodicTaskRunner.this.cancel();
        if (executor != null && !executor.isShutdown()) {
            // The first run comes 100 ms after starting, then one every timeInterval ms, e.g. 1000
            // gives runs at 100, 1100 and 2100 ms. The interval must be positive, or
            // scheduleAtFixedRate throws.
            future = executor.scheduleAtFixedRate(PeriodicTaskRunner.this::dispatchTask, 100L, timeInterval, TimeUnit.MILLISECONDS);
        }
    }

    public void cancel() {
        if (future != null) {
            // false lets a tick already in progress finish. Posts already queued on the handler
            // still run.
            future.cancel(false);
        }
    }
}

/*
 * Builds three static executors once, when the class loads, each sized from the CPU count and
 * given its own named thread factory and rejection handler. Callers submit work directly to the
 * public fields.
 */
package com.jd.ad.sdk.executor;

import android.support.annotation.NonNull;

import com.jd.ad.sdk.debug.DebugLog;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPools {

    public static final int cpuCount = Runtime.getRuntime().availableProcessors();

    public static ThreadPoolExecutor requestExecutor;
    public static ThreadPoolExecutor xlogExecutor;
    public static ThreadPoolExecutor analyticsExecutor;

    static {
        // With a bounded queue, new work fills the core threads first, then the queue, then extra
        // threads up to the maximum. With 4 CPUs that is 4 core threads, 16 queued tasks and 4
        // more threads, so a 25th concurrent task goes to the rejection handler.
        requestExecutor = new ThreadPoolExecutor(cpuCount, cpuCount * 2, 30,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(cpuCount * 4),
                new NamedThreadFactory("gw"));
        // Idle core threads stay alive, and only threads above the core count end after 30 idle
        // seconds.
        requestExecutor.allowCoreThreadTimeOut(false);
        requestExecutor.setRejectedExecutionHandler(new RejectionHandler("gw"));

        xlogExecutor = new ThreadPoolExecutor(cpuCount * 2, cpuCount * 4, 30,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(cpuCount * 8),
                new NamedThreadFactory("xlog"));
        xlogExecutor.allowCoreThreadTimeOut(false);
        xlogExecutor.setRejectedExecutionHandler(new RejectionHandler("xlog"));

        // A single thread with an unbounded queue runs analytics tasks one at a time in submission
        // order, and the queue never fills.
        analyticsExecutor = new ThreadPoolExecutor(1, 1, 0,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                new NamedThreadFactory("an"));
        analyticsExecutor.allowCoreThreadTimeOut(false);
        analyticsExecutor.setRejectedExecutionHandler(new RejectionHandler("an"));

    }

    static class NamedThreadFactory implements ThreadFactory {

        /**
         * Counts per factory from 1, so thread names within one pool differ.
         */
        public final AtomicInteger threadNumber = new AtomicInteger(1);
        public final String name;

        public NamedThreadFactory(String name) {
            this.name = name;
        }

        @Override
        public Thread newThread(@NonNull Runnable r) {
            return new Thread(r, DebugLog.newBuilder("$")
                    .append(name).append(" Request #").append(threadNumber.getAndIncrement()).toString());
        }
    }
}

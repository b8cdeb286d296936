package com.bytedance.sdk.dp.internal.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the SDK's background work.
 */
public final class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(BackgroundTask task) {
        executor.execute(task);
    }
}

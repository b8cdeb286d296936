package com.bytedance.sdk.dp.internal.thread;

/** Work for {@link TaskExecutor}. */
public abstract class BackgroundTask implements Runnable {
}

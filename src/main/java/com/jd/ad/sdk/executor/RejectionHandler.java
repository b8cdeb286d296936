package com.jd.ad.sdk.executor;

import com.jd.ad.sdk.util.SdkLog;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/** A full or shut pool drops the task and logs which pool did. */
public class RejectionHandler implements RejectedExecutionHandler {

    private final String name;

    public RejectionHandler(String name) {
        this.name = name;
    }

    @Override
    public void rejectedExecution(Runnable task, ThreadPoolExecutor executor) {
        SdkLog.error("pool " + name + " rejected a task, active " + executor.getActiveCount()
                + ", queued " + executor.getQueue().size());
    }
}

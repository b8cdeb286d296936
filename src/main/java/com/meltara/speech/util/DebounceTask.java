/*
 * Runs a task and then re-posts a fresh copy of itself after the handler's delay, for as long as
 * its DelayedHandler's running flag stays set. The task therefore repeats until cancel() clears
 * the flag.
 */
package com.meltara.speech.util;

public class DebounceTask implements Runnable {

    public final DelayedHandler handler;
    public final Runnable task;

    public DebounceTask(DelayedHandler handler, Runnable task) {
        this.handler = handler;
        this.task = task;
    }

    @Override
    public void run() {
        if (handler.running.get()) {
            task.run();
            // Checked again after the task, because the task itself may have called cancel().
            if (handler.running.get()) {
                handler.pendingTask = new DebounceTask(handler, task);
                handler.postDelayed(handler.pendingTask, handler.delayMillis);
            }
        } else {
            handler.pendingTask = null;
        }
    }
}

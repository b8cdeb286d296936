/*
 * Carries an in-queue flag plus enqueue and dequeue times. enqueue() stamps the time and hands the
 * event to the EventBus singleton. markDequeued() clears the flag, and toString() reports the wait
 * in milliseconds.
 */
package com.bytedance.sdk.dp.a.queue;

import android.support.annotation.NonNull;

import java.util.Locale;

public class Event {

    private boolean inQueue = true;
    private long enqueueTime = 0;
    private long dequeueTime = 0;

    void markDequeued() {
        inQueue = false;
        // Only the first dequeue time is kept, so a repeated call does not stretch the reported
        // wait.
        if (dequeueTime == 0) {
            dequeueTime = System.currentTimeMillis();
        }
    }

    public boolean isInQueue() {
        return inQueue;
    }

    public void enqueue() {
        inQueue = true;
        enqueueTime = System.currentTimeMillis();
        EventBus.getInstance().add(this);
    }

    @NonNull
    @Override
    public String toString() {
        // The difference is a real wait only after markDequeued has set dequeueTime; until then
        // dequeueTime is still 0.
        return String.format(Locale.getDefault(), "(:IN-QUEUE %d)", dequeueTime - enqueueTime);
    }
}

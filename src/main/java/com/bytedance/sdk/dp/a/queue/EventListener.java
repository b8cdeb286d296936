/*
 * Callback that is given an Event when it leaves the queue.
 */
package com.bytedance.sdk.dp.a.queue;

public interface EventListener {

    void onItemDequeued(Event e);
}

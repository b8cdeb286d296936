package com.bytedance.sdk.dp.internal.event;

import com.bytedance.sdk.dp.a.queue.Event;

/** An item's favourite count changed. */
public class FavorCountEvent extends Event {
    public long groupId;
    public int count;

    public FavorCountEvent(long groupId, int count) {
        this.groupId = groupId;
        this.count = count;
    }
}

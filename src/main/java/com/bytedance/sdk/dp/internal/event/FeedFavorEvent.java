package com.bytedance.sdk.dp.internal.event;

import com.bytedance.sdk.dp.a.queue.Event;

/** An item was added to or removed from the favourites. */
public class FeedFavorEvent extends Event {
    private final long groupId;
    private final boolean favored;

    public FeedFavorEvent(long groupId, boolean favored) {
        this.groupId = groupId;
        this.favored = favored;
    }

    public long getGroupId() {
        return groupId;
    }

    public boolean isFavored() {
        return favored;
    }
}

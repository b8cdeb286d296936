package com.bytedance.sdk.dp.internal.event;

import com.bytedance.sdk.dp.a.queue.Event;

/** An item was liked or unliked. */
public class FeedLikeEvent extends Event {
    private final long groupId;
    private final boolean liked;

    public FeedLikeEvent(long groupId, boolean liked) {
        this.groupId = groupId;
        this.liked = liked;
    }

    public long getGroupId() {
        return groupId;
    }

    public boolean isLiked() {
        return liked;
    }
}

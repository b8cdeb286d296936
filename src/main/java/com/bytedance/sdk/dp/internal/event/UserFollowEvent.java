package com.bytedance.sdk.dp.internal.event;

import com.bytedance.sdk.dp.a.queue.Event;

/** A user to take out of the follow list (a blocked author). */
public class UserFollowEvent extends Event {
    public final String userId;
    public final boolean shouldRemove;

    public UserFollowEvent(String userId, boolean shouldRemove) {
        this.userId = userId;
        this.shouldRemove = shouldRemove;
    }
}

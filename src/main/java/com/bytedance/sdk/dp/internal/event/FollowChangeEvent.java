package com.bytedance.sdk.dp.internal.event;

import com.bytedance.sdk.dp.a.queue.Event;
import com.bytedance.sdk.dp.core.model.UserItem;

/** A follow or unfollow the server confirmed, with the user as it answered. */
public class FollowChangeEvent extends Event {
    private final String userId;
    private final UserItem user;
    private final boolean unfollow;

    public FollowChangeEvent(String userId, UserItem user, boolean unfollow) {
        this.userId = userId;
        this.user = user;
        this.unfollow = unfollow;
    }

    public String getUserId() {
        return userId;
    }

    public UserItem getUser() {
        return user;
    }

    public boolean isUnfollow() {
        return unfollow;
    }
}

package com.bytedance.sdk.dp.internal.event;

import com.bytedance.sdk.dp.a.queue.Event;

/** The user liked, unliked, followed or unfollowed: the user home's counts follow. */
public class UserActionEvent extends Event {
    public enum ActionType {
        LIKE, UN_LIKE, FOLLOW, UN_FOLLOW
    }

    private ActionType type;

    public static UserActionEvent obtain() {
        return new UserActionEvent();
    }

    public ActionType getType() {
        return type;
    }

    public void setType(ActionType type) {
        this.type = type;
    }
}

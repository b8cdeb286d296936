package com.bytedance.sdk.dp.internal.event;

import com.bytedance.sdk.dp.a.queue.Event;

/** The personal recommendation switch changed to the given value. */
public class PersonalRecEvent extends Event {
    private final int value;

    public PersonalRecEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

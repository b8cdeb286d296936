package com.bytedance.sdk.dp.internal.event;

import com.bytedance.sdk.dp.a.queue.Event;

/** The user home is back in front: its counts are loaded again. */
public class RefreshEvent extends Event {
}

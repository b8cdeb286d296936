package com.bytedance.sdk.dp.internal.event;

import com.bytedance.sdk.dp.a.queue.Event;

/** An ad of this code id finished loading. */
public class AdLoadedEvent extends Event {
    private final String codeId;

    public AdLoadedEvent(String codeId) {
        this.codeId = codeId;
    }

    public String getCodeId() {
        return codeId;
    }
}

package com.bytedance.sdk.dp.internal.event;

import com.bytedance.sdk.dp.a.queue.Event;

/** How far the video-card strip is pulled past its end (0 to 1 and beyond). */
public class ProgressEvent extends Event {
    private final float progress;

    public ProgressEvent(float progress) {
        this.progress = progress;
    }

    public float getProgress() {
        return progress;
    }
}

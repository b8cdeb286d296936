package com.bytedance.sdk.dp.feed;

/**
 * The ad part of a feed item: its video's duration and size.
 */
public class AdData {
    private float duration;
    private long videoSize;

    public float getDuration() {
        return duration;
    }

    public long getVideoSize() {
        return videoSize;
    }
}

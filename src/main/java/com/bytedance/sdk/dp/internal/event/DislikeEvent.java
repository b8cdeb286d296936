package com.bytedance.sdk.dp.internal.event;

import com.bytedance.sdk.dp.a.queue.Event;
import com.bytedance.sdk.dp.feed.FeedData;

/** A feed item the user disliked, which its list drops. */
public class DislikeEvent extends Event {
    private FeedData feed;

    public void setFeed(FeedData feed) {
        this.feed = feed;
    }

    public FeedData getFeed() {
        return feed;
    }
}

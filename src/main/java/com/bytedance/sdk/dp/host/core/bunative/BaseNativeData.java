package com.bytedance.sdk.dp.host.core.bunative;

import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.feed.FeedData;

/**
 * A content item handed to the host as {@link IDPNativeData}; the SDK reads the item back.
 */
public class BaseNativeData implements IDPNativeData {
    private final FeedData mFeed;

    public BaseNativeData(FeedData feed) {
        this.mFeed = feed;
    }
}

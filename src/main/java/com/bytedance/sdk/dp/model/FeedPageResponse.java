/*
 * Paged response holding a list of FeedData plus a hasNext flag and a count.
 */
package com.bytedance.sdk.dp.model;

import com.bytedance.sdk.dp.feed.FeedData;
import com.bytedance.sdk.dp.core.net.ApiResponse;

import java.util.List;

public class FeedPageResponse extends ApiResponse<List<FeedData>> {
    private boolean hasNext;
    private int count;

    public int getCount() {
        return count;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    /**
     * Ignores its argument; the flags value is not stored.
     */
    public void setFlags(int flags) {
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isHasNext() {
        return hasNext;
    }
}

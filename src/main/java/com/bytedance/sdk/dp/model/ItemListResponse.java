/*
 * List response of FeedData with a finished flag.
 */
package com.bytedance.sdk.dp.model;

import com.bytedance.sdk.dp.feed.FeedData;
import com.bytedance.sdk.dp.core.net.ApiResponse;

import java.util.List;

public class ItemListResponse extends ApiResponse<List<FeedData>> {
    private boolean finished;

    /**
     * count and total passed here are dropped; only finished is stored.
     */
    public void setCount(int count) {
    }

    public void setTotal(int total) {
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public boolean isFinished() {
        return finished;
    }
}

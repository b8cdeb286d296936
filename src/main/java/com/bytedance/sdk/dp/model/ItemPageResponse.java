/*
 * Paged response holding a list of UserItem plus a hasNext flag and a count.
 */
package com.bytedance.sdk.dp.model;

import com.bytedance.sdk.dp.core.model.UserItem;
import com.bytedance.sdk.dp.core.net.ApiResponse;

import java.util.List;

public class ItemPageResponse extends ApiResponse<List<UserItem>> {
    private boolean hasNext;
    private int count;

    public int getCount() {
        return count;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    /**
     * Ignores its argument; nothing is stored.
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

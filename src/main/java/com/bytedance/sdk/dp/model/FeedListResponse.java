/*
 * Offset-paged response carrying a list of AuthorData with hasMore, offset and limit set by the
 * parser.
 */
package com.bytedance.sdk.dp.model;

import com.bytedance.sdk.dp.feed.AuthorData;
import com.bytedance.sdk.dp.core.net.ApiResponse;

import java.util.List;

public class FeedListResponse extends ApiResponse<List<AuthorData>> {
    private boolean hasMore;
    /**
     * Stored as given; nothing here ties offset or limit to the size of the data list.
     */
    private int offset;
    private int limit;

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setHasMore(boolean more) {
        this.hasMore = more;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public boolean isHasMore() {
        return hasMore;
    }

}

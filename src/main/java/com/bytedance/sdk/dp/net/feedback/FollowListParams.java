/*
 * Holds the paging options for FollowApi.fetchFollowList. count and cursor are set through chained
 * setters that return this. orderField and scene are only read, and they are sent only when
 * non-empty.
 */
package com.bytedance.sdk.dp.net.feedback;

public class FollowListParams {
    private String orderField;
    private int count;
    private int cursor;
    private String scene;

    public int getCount() {
        return count;
    }

    public FollowListParams setCount(int count) {
        this.count = count;
        return this;
    }

    public int getCursor() {
        return cursor;
    }

    public FollowListParams setCursor(int cursor) {
        this.cursor = cursor;
        return this;
    }

    public String getOrderField() {
        return orderField;
    }

    public String getScene() {
        return scene;
    }
}

/*
 * Cursor-paged feed response that keeps the raw JSONArray items beside the parsed data. It
 * overrides getData so the parsed list of FeedData is never null.
 */
package com.bytedance.sdk.dp.model;

import com.bytedance.sdk.dp.feed.FeedData;
import com.bytedance.sdk.dp.core.net.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class CursorResponse extends ApiResponse {
    /**
     * Starts true and stays so unless setSuccess(false) is called.
     */
    private boolean success = true;
    private String cursor;
    private JSONArray items;
    private int pageSize;
    private int total;

    public String getCursor() {
        return cursor;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public void setItems(JSONArray items) {
        this.items = items;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Routes through getItemList, so callers of getData get an empty list instead of null.
     */
    @Override
    public Object getData() {
        return getItemList();
    }

    public boolean isSuccess() {
        return success;
    }

    public List<FeedData> getItemList() {
        // Casts the base data unchecked to a List of FeedData; a null value becomes a new empty
        // list on each call.
        List<FeedData> pd = (List<FeedData>) super.getData();
        return pd == null ? new ArrayList<>() : pd;
    }

    public JSONArray getItems() {
        return items;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotal() {
        return total;
    }
}

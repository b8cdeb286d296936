/*
 * Plain holder for a titled page of FeedItem entries with a separate count.
 */
package com.bytedance.sdk.dp.model;

import java.util.List;

public class FeedPage {
    private String title;
    /**
     * Set independently of items; nothing keeps it equal to items.size().
     */
    private int count;
    private List<FeedItem> items;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setItems(List<FeedItem> items) {
        this.items = items;
    }

    /**
     * Discards its argument; no field is written.
     */
    public void setReserved(long r) {
    }

    public String getTitle() {
        return title;
    }

    public List<FeedItem> getItems() {
        return items;
    }

    /**
     * Only url has a getter, so name and cover can be set but not read through this class.
     */
    public static class FeedItem {
        private String name;
        private String cover;
        private String url;

        public String getUrl() {
            return url;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}

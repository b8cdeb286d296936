/*
 * Stores a string key and value pair. FeedData keeps lists of these as tags and decides whether to
 * show its dislike dialog based on them.
 */
package com.bytedance.sdk.dp.feed;

public class KeyValue {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setExpanded(boolean expanded) {
    }
}

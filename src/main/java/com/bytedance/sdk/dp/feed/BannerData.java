/*
 * Pairs an int index with a text string; both are fixed at construction because there are no
 * setters.
 */
package com.bytedance.sdk.dp.feed;

public class BannerData {
    private int index;
    private String text;

    public BannerData(int index, String text) {
        this.index = index;
        this.text = text;
    }

    public int getIndex() {
        return index;
    }

    public String getText() {
        return text;
    }
}

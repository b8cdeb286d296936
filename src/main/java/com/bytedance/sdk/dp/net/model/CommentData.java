package com.bytedance.sdk.dp.net.model;

/**
 * The server config's count and tip.
 */
public class CommentData {
    private int count;
    private String tip;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}

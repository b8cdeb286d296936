package com.bytedance.sdk.dp.feed;

/**
 * A mix (an author's collection of works): id, name and the number of works.
 */
public class AuthorData {
    private int rank;
    private long mixId;
    private String mixName;
    private int total;

    public long getMixId() {
        return mixId;
    }

    public void setMixId(long mixId) {
        this.mixId = mixId;
    }

    public String getMixName() {
        return mixName;
    }

    public void setMixName(String mixName) {
        this.mixName = mixName;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /** The item's place in the mix (from 1); 0 when the feed does not say. */
    public int getRank() {
        return rank;
    }
}

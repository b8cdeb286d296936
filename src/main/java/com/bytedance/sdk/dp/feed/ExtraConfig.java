/*
 * Stores one int percent, starting at 0, with no range check.
 */
package com.bytedance.sdk.dp.feed;

public class ExtraConfig {
    private int percent = 0;

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }
}

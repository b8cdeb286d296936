package com.jd.ad.sdk.ad;

/** One click on an ad: where it leads and when it came. */
public class ClickEvent {

    public final String clickUrl;
    public final long time;

    public ClickEvent(String clickUrl, long time) {
        this.clickUrl = clickUrl;
        this.time = time;
    }
}

package com.meltara.speech.voicereadsdk.bean.resp;

/**
 * The browse task of an advert (advert type 6): the page to browse, whether a slide guide asks
 * for scrolls first (1) and how many, and the seconds to stay.
 */
public class BrowseConfig {
    private String browseUrl;
    private int showSlideGuide;
    private int slideTimes;
    private int browseSecond;

    public String getBrowseUrl() {
        return browseUrl;
    }

    public int isShowSlideGuide() {
        return showSlideGuide;
    }

    public int getSlideTimes() {
        return slideTimes;
    }

    public int getBrowseSecond() {
        return browseSecond;
    }
}

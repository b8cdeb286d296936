package com.meltara.speech.voicereadsdk.bean.resp;

import java.util.List;

/**
 * The lottery task of an advert (advert type 4): the lottery pages to draw on, the draws needed
 * and the strategy video that shows how.
 */
public class AdvertInteract {
    private List<String> interacts;
    private int needTimes;
    private String videoUrl;

    public List<String> getInteracts() {
        return interacts;
    }

    public int getNeedTimes() {
        return needTimes;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}

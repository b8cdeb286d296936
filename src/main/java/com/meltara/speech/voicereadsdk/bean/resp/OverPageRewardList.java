package com.meltara.speech.voicereadsdk.bean.resp;

/** One step of an over-page's reward progress: what it says, and what it says once done. */
public class OverPageRewardList {
    private String message;
    private String button;

    public String getMessage() {
        return message;
    }

    public String getButton() {
        return button;
    }
}

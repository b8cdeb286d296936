package com.meltara.speech.voicereadsdk.bean;

import lombok.Getter;

/** The texts of the dialog shown while a screenshot is checked. */
@Getter
public class ScreenshotWait {
    private String title;
    private String tipsOne;
    private String tipsTwo;
}

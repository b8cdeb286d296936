package com.meltara.speech.voicereadsdk.bean;

import lombok.Getter;

/** The texts of a rejected screenshot's dialog. */
@Getter
public class ScreenshotFail {
    private String title;
    private String tipsOne;
    private String tipsTwo;
    private String btn;
    private String btnWithGuide;
}

package com.meltara.speech.voicereadsdk.bean;

import lombok.Getter;

/** The install hint's texts and picture, and the seconds its button counts down. */
@Getter
public class InstallTips {
    private String title;
    private String installTip;
    private String installTipPic;
    private String button;
    private int waitSecond;
}

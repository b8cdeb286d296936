package com.meltara.speech.voicereadsdk.bean.resp;

import java.io.Serializable;

import lombok.Getter;

/**
 * The texts and voice of an experience task's pages, and how long the task takes.
 */
@Getter
public class ExperienceAdvertPageInfo implements Serializable {
    private String enterTip;
    private String voiceUrl;
    private String voiceUrlNoReadingReward;
    private String giveUpQuitTip;
    private int taskNeedSeconds;
    private int surplusNeedSeconds;
    private ExperienceGuide experienceGuide;
}

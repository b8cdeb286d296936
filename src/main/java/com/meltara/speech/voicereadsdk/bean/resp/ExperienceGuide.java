package com.meltara.speech.voicereadsdk.bean.resp;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;

/**
 * The experience guide of a task: its tip, the pictures that show the steps, its buttons and
 * requirements.
 */
@Getter
public class ExperienceGuide implements Serializable {
    private String guideTip;
    private String button;
    /** The button once the user has been to the app; "${duration}" is the seconds still wanted. */
    private String continueButton;
    private String subButton;
    /** 1: the sub-button goes on like the button; else it only tells its tips. */
    private int subButtonClickType;
    private String subButtonClickTips;
    /** 1: the first tap of a button shows the jump overlay for showGuideDuration seconds. */
    private int showGuideType;
    private int showGuideDuration;
    private String taskRequirement1;
    private String taskRequirement2;
    private List<MultipleRewardExperienceGuideMaterial> materials;
}

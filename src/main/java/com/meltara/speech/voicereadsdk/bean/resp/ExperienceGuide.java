package com.meltara.speech.voicereadsdk.bean.resp;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;

/**
 * The experience guide of a task: its tip, the pictures that show the steps, and its button.
 */
@Getter
public class ExperienceGuide implements Serializable {
    private String guideTip;
    private String button;
    private List<MultipleRewardExperienceGuideMaterial> materials;
}

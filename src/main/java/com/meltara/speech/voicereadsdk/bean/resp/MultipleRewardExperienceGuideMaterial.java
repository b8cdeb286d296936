package com.meltara.speech.voicereadsdk.bean.resp;

import java.io.Serializable;

import lombok.Getter;

/** One picture of an experience guide: type "2" is a GIF. */
@Getter
public class MultipleRewardExperienceGuideMaterial implements Serializable {
    private String materialType;
    private String materialSrc;
}

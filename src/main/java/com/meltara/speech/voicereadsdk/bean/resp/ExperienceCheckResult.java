package com.meltara.speech.voicereadsdk.bean.resp;

import lombok.Getter;

/**
 * Whether the user has done the experience task, and if not how many seconds are still needed.
 */
@Getter
public class ExperienceCheckResult {
    private boolean taskSuccess;
    private int surplusNeedSeconds;
}

package com.meltara.speech.voicereadsdk.bean;

import com.meltara.speech.util.FormatUtils;

import java.io.Serializable;

/**
 * One reward step: how much of what, e.g. 500 金币.
 */
public class AdReward implements Serializable {
    private float rewardCount;
    private String rewardName;

    public AdReward(float rewardCount, String rewardName) {
        this.rewardCount = rewardCount;
        this.rewardName = rewardName;
    }

    public float getRewardCount() {
        return rewardCount;
    }

    public void setRewardCount(float rewardCount) {
        this.rewardCount = rewardCount;
    }

    public String getRewardName() {
        return rewardName;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    /** The count and the name as the pages show them, e.g. "500金币". */
    public String getRewardInfo() {
        return FormatUtils.formatDecimal(rewardCount) + rewardName;
    }
}

package com.meltara.speech.voicereadsdk.entrance;

import com.meltara.speech.voicereadsdk.bean.AdReward;

/**
 * A {@link VoiceAdListener} that does nothing, so a host overrides only what it needs.
 */
public class SimpleVoiceAdListener implements VoiceAdListener {
    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdError(int code) {
    }

    @Override
    public void onAdClose() {
    }

    @Override
    public void onRewardVerify(String logId, float icpm, int stepNum, boolean multipleReward) {
    }

    @Override
    public AdReward getRewardInfo(float icpm, AdReward adReward, int stepNum, boolean multipleReward) {
        return adReward;
    }
}

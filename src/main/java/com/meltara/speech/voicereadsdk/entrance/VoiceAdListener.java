package com.meltara.speech.voicereadsdk.entrance;

import com.meltara.speech.voicereadsdk.bean.AdReward;

/**
 * The host's listener for a shown advert: show, reward, close and error.
 */
public interface VoiceAdListener {
    void onAdShow();

    void onAdError(int code);

    void onAdClose();

    /**
     * The server has granted the reward of this advert.
     */
    void onRewardVerify(String logId, float icpm, int stepNum, boolean multipleReward);

    /**
     * Lets the host name and count the reward the pages show for a given icpm.
     */
    AdReward getRewardInfo(float icpm, AdReward adReward, int stepNum, boolean multipleReward);
}

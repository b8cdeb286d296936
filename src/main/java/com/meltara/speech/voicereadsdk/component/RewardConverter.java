package com.meltara.speech.voicereadsdk.component;

import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.meltara.speech.voicereadsdk.entrance.VoiceAdListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns an icpm into the reward a page shows: the server's reward step for that icpm, which the
 * host's listener may rename and recount.
 */
public class RewardConverter {

    /**
     * The step is the one whose icpm key is the largest not above {@code icpm} (else the lowest);
     * the map itself is left as it is.
     */
    public static AdReward getReward(HashMap<Float, AdReward> rewardMap, float icpm, int stepNum, boolean multipleReward) {
        AdReward step = null;
        Float stepKey = null;
        if (rewardMap != null) {
            for (Map.Entry<Float, AdReward> entry : rewardMap.entrySet()) {
                float key = entry.getKey();
                boolean fits = key <= icpm;
                boolean better = stepKey == null
                        || (fits && (stepKey > icpm || key > stepKey))
                        || (!fits && stepKey > icpm && key < stepKey);
                if (better) {
                    stepKey = key;
                    step = entry.getValue();
                }
            }
        }
        AdReward reward = step == null ? new AdReward(0, "") : new AdReward(step.getRewardCount(), step.getRewardName());
        VoiceAdListener listener = SpeechVoiceSdk.getAdManger().getVoiceAdListener();
        if (listener != null) {
            AdReward hostReward = listener.getRewardInfo(icpm, reward, stepNum, multipleReward);
            if (hostReward != null) {
                reward = hostReward;
            }
        }
        return reward;
    }
}

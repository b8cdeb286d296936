package com.meltara.speech.voicereadsdk.bean.resp;

import lombok.Getter;

/**
 * 1 when the server grants the advert's reward.
 */
@Getter
public class LandingSuccess {
    private int giveReadingReward;
}

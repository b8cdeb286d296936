package com.bytedance.pangrowth.reward.api;

/** The reward SDK's version. */
public enum RewardSDK {
    INSTANCE;

    public String getRewardVersion() {
        return "1.0.1.0";
    }
}

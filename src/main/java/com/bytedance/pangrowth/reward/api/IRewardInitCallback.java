package com.bytedance.pangrowth.reward.api;

/** Told whether the reward SDK finished starting. */
public interface IRewardInitCallback {
    void onInitResult(boolean success);
}

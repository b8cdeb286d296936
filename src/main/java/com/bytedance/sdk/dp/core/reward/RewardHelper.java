package com.bytedance.sdk.dp.core.reward;

/** The reward (luck) task of a widget. */
public final class RewardHelper {

    private RewardHelper() {
    }

    /** The reward options a widget hands its pages. */
    public static final class Params {
    }
}

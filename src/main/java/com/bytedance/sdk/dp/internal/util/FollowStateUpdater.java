package com.bytedance.sdk.dp.internal.util;

public final class FollowStateUpdater {

    private FollowStateUpdater() {
    }

    /** The channel of followed authors, which carries no ads. */
    public static boolean isFollowCategory(String category) {
        return "follow".equals(category);
    }
}

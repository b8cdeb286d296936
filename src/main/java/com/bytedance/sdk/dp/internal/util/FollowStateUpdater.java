package com.bytedance.sdk.dp.internal.util;

import com.bytedance.sdk.dp.core.model.UserItem;
import com.bytedance.sdk.dp.internal.event.FollowChangeEvent;

public final class FollowStateUpdater {

    private FollowStateUpdater() {
    }

    /** The channel of followed authors, which carries no ads. */
    public static boolean isFollowCategory(String category) {
        return "follow".equals(category);
    }

    public static boolean isFollowed(UserItem user) {
        return user != null && user.isFollowed();
    }

    /** The follow state a confirmed change gives the user. */
    public static void applyFollowState(UserItem user, FollowChangeEvent event) {
        user.setFollowed(!event.isUnfollow());
    }

    /** A draw ad page is self-rendered when only the native code id is given. */
    public static boolean isNativeAdCodeId(String codeId, String nativeCodeId) {
        return (codeId == null || codeId.isEmpty()) && nativeCodeId != null && !nativeCodeId.isEmpty();
    }
}

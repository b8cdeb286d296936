package com.bytedance.sdk.dp.internal.util;

public final class FollowStateUpdater {

    private FollowStateUpdater() {
    }

    /** The channel of followed authors, which carries no ads. */
    public static boolean isFollowCategory(String category) {
        return "follow".equals(category);
    }

    /** A draw ad page is self-rendered when only the native code id is given. */
    public static boolean isNativeAdCodeId(String codeId, String nativeCodeId) {
        return (codeId == null || codeId.isEmpty()) && nativeCodeId != null && !nativeCodeId.isEmpty();
    }
}

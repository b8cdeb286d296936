package com.bytedance.sdk.dp;

/**
 * A content item the host hands back to the SDK (for example as a news banner).
 */
public interface IDPNativeData {
}

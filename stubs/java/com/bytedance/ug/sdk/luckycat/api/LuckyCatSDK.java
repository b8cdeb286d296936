/*
 * Stand-in for ByteDance's LuckyCat red packet SDK (com.bytedance.ug), which no registry serves: only the members the
 * project calls.
 */
package com.bytedance.ug.sdk.luckycat.api;

public final class LuckyCatSDK {
    public static final int VERSION_CODE = 0;
    public static final String VERSION_NAME = "0";

    private LuckyCatSDK() {
    }
}

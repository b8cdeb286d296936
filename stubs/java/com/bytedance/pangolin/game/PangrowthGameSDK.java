/*
 * Stand-in for ByteDance's mini-game SDK (com.bytedance.pangolin.game), which no registry serves: only the members the
 * project calls.
 */
package com.bytedance.pangolin.game;

import android.app.Application;

import com.bytedance.pangolin.game.user.UserInfo;

/** Keeps the settings it was started with and the signed-in user; no games ship in this build. */
public final class PangrowthGameSDK {
    private static PangrowthGameConfig config;
    private static UserInfo user;

    private PangrowthGameSDK() {
    }

    public static void init(Application application, PangrowthGameConfig gameConfig) {
        config = gameConfig;
    }

    public static String getVersion() {
        return "0";
    }

    public static void updateUserInfo(UserInfo userInfo) {
        user = userInfo;
    }

    public static UserInfo getUserInfo() {
        return user;
    }
}

/*
 * Stand-in for ByteDance's LuckyCat red packet SDK (com.bytedance.ug), which no registry serves: only the members the
 * project calls.
 */
package com.bytedance.ug.product.luckycat.impl.config;

import com.bytedance.pangrowthsdk.luckycat.api.RedPackageSDK;

/** Signed in while the growth SDK holds a signed-in account. */
public final class LuckyCatToBConfigManager {
    private static final LuckyCatToBConfigManager INSTANCE = new LuckyCatToBConfigManager();

    public static LuckyCatToBConfigManager getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return RedPackageSDK.getAccount() != null && RedPackageSDK.getAccount().isLogin();
    }
}

/*
 * Stand-in for ByteDance's growth SDK (com.bytedance.pangrowthsdk), which no registry serves: only the members the
 * project calls.
 */
package com.bytedance.pangrowthsdk.luckycat.api;

import android.app.Application;

import com.bytedance.pangrowthsdk.luckycat.api.mode.PangrowthAccount;
import com.bytedance.pangrowthsdk.luckycat.impl.RedPackageConfig;

/** Keeps its settings and the account; it has no task page to give in this build. */
public final class RedPackageSDK {
    private static RedPackageConfig config;
    private static PangrowthAccount account;

    private RedPackageSDK() {
    }

    public static void init(Application application, RedPackageConfig redPackageConfig) {
        config = redPackageConfig;
    }

    public static IPangrowthTaskTabFragment getFragment() {
        return null;
    }

    public static void applyAccount(PangrowthAccount pangrowthAccount) {
        account = pangrowthAccount;
    }

    public static PangrowthAccount getAccount() {
        return account;
    }
}

package com.bytedance.pangrowth.reward.core.manager;

import com.bytedance.pangrowth.dpsdk.helper.DpSdkHelper;
import com.bytedance.pangrowth.reward.api.RewardConfig;

/** Gives the content SDK the content account of the reward settings. */
class DpConfigCallback implements DpSdkHelper.ConfigCallback {
    private final RewardConfig rewardConfig;

    DpConfigCallback(RewardConfig rewardConfig) {
        this.rewardConfig = rewardConfig;
    }

    @Override
    public String getPartner() {
        return rewardConfig.getVideoConfig() == null ? AppConfigStore.INSTANCE.getDpPartner() : rewardConfig.getVideoConfig().getDpPartner();
    }

    @Override
    public String getSecureKey() {
        return rewardConfig.getVideoConfig() == null ? AppConfigStore.INSTANCE.getDpSecureKey() : rewardConfig.getVideoConfig().getDpSecureKey();
    }
}

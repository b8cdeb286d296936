package com.bytedance.pangrowth.reward.core.manager;

import android.app.Application;

import com.bytedance.pangolin.game.PangrowthGameSDK;
import com.bytedance.pangrowth.reward.api.GameConfig;
import com.bytedance.pangrowth.reward.api.RedConfig;
import com.bytedance.pangrowth.reward.api.RewardConfig;
import com.bytedance.pangrowthsdk.luckycat.api.mode.PangrowthAccount;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.core.DevInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Plays the host that starts the reward SDK: it starts the content SDK and takes the account. */
@RunWith(RobolectricTestRunner.class)
public class PangrowthManagerTest {

    @Test
    public void initStartsContentSdkWithTheAccountAndAppliesTheUser() {
        Application app = RuntimeEnvironment.getApplication();
        RewardConfig config = new RewardConfig("5001", true, new RedConfig(new RedConfig.RedPacketConfig(false)), new GameConfig(),
                new RewardConfig.VideoConfig("partner-1", "key-1"), true, true);
        List<Boolean> results = new ArrayList<>();
        PangrowthManager manager = PangrowthManager.getInstance();

        manager.init(config, app, results::add);
        assertEquals(1, results.size());
        assertTrue(results.get(0));
        assertTrue(DPSdk.isInitSuccess());
        assertEquals("partner-1", DevInfo.sPartner);
        assertEquals("key-1", DevInfo.sSecureKey);
        assertTrue(manager.isReady(app));

        manager.setAccount(new PangrowthAccount(42, true, "s1"));
        assertEquals("42", PangrowthGameSDK.getUserInfo().userId);
        assertEquals("s1", PangrowthGameSDK.getUserInfo().sessionId);
        assertNull(manager.toUserInfo(new PangrowthAccount(0, true, "s2")));
    }
}

package www.lxs.dkrd.adn.kuaishou;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomInitConfig;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.init.GMCustomAdapterConfiguration;
import com.bytedance.msdk.api.v2.ad.custom.interstitial.GMCustomInterstitialAdapter;
import com.bytedance.msdk.api.v2.ad.custom.reward.GMCustomRewardAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Plays GroMore's part: starts the adapters the app's mediation config names, loads and shows their ads. */
@RunWith(RobolectricTestRunner.class)
public class KsCustomerAdaptersTest {

    @Test
    public void adaptersFromTheConfigLoadAndShowKuaishouAds() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        JSONObject adn = new JSONObject(new Scanner(app.getAssets().open("site_config_5389406.json")).useDelimiter("\\A").next())
                .getJSONArray("custom_adn").getJSONObject(0);
        GMCustomAdapterConfiguration config = (GMCustomAdapterConfiguration) Class.forName(adn.getString("config_class")).newInstance();
        config.initializeADN(app, new GMCustomInitConfig("90010"), new HashMap<>());
        assertTrue(config.isInitialized());
        Activity activity = Robolectric.setupActivity(Activity.class);

        GMCustomRewardAdapter reward = (GMCustomRewardAdapter) Class.forName(adn.getString("reward_class")).newInstance();
        GMCustomServiceConfig bidding = new GMCustomServiceConfig("1001", 1);
        reward.setServiceConfig(bidding);
        assertEquals(GMAdConstant.AdIsReadyStatus.AD_IS_EXPIRED, reward.isReadyStatus());
        reward.load(app, new GMAdSlotRewardVideo.Builder().build(), bidding);
        ShadowLooper.idleMainLooper();
        assertTrue(reward.isLoaded());
        assertEquals(0, reward.getEcpm(), 0);
        assertEquals(GMAdConstant.AdIsReadyStatus.AD_IS_READY, reward.isReadyStatus());
        reward.showAd(activity);
        ShadowLooper.idleMainLooper();
        assertEquals(GMAdConstant.AdIsReadyStatus.AD_IS_EXPIRED, reward.isReadyStatus());

        GMCustomInterstitialAdapter interstitial = (GMCustomInterstitialAdapter) Class.forName(adn.getString("interstitial_class")).newInstance();
        interstitial.load(app, new GMAdSlotInterstitial(), new GMCustomServiceConfig("1002", 0));
        ShadowLooper.idleMainLooper();
        assertTrue(interstitial.isLoaded());
        assertEquals(-1, interstitial.getEcpm(), 0);
        interstitial.showAd(activity);
        ShadowLooper.idleMainLooper();
        assertTrue(interstitial.isShown());
        assertTrue(interstitial.isClosed());

        GMCustomInterstitialAdapter noPosition = (GMCustomInterstitialAdapter) Class.forName(adn.getString("interstitial_class")).newInstance();
        noPosition.load(app, new GMAdSlotInterstitial(), new GMCustomServiceConfig("0", 0));
        ShadowLooper.idleMainLooper();
        assertFalse(noPosition.isLoaded());
        assertNotNull(noPosition.getLoadError());
    }
}

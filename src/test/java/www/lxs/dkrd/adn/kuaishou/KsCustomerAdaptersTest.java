package www.lxs.dkrd.adn.kuaishou;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;

import server.StubServer;
import www.lxs.dkrd.Launcher;
import www.lxs.dkrd.R;
import www.lxs.dkrd.view.activity.Accounts;
import www.lxs.dkrd.view.activity.ZhuanPanActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static www.app.view.dialog.DeiFenDialogTest.waitUntil;
import static www.lxs.dkrd.view.activity.Accounts.number;

/** The mediation config gives the lucky wheel's video and the reward dialog's interstitial to Kuaishou: its adapters run them. */
@RunWith(RobolectricTestRunner.class)
public class KsCustomerAdaptersTest {

    private StubServer server;

    @After
    public void tearDown() {
        Launcher.close();
        if (server != null) {
            server.stop();
        }
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void luckyWheelsKuaishouVideoIsPaidAndItsInterstitialShown() throws Exception {
        server = new StubServer().start();
        Map<String, Object> user = Accounts.login(server);
        Activity main = Launcher.start();
        main.findViewById(R.id.lucky_earn).performClick();
        ZhuanPanActivity wheel = Launcher.open(ZhuanPanActivity.class, shadowOf(main).getNextStartedActivity()).get();
        waitUntil(() -> text(wheel, R.id.lottery_count).equals("今日剩余5次，次日更新"));
        wheel.findViewById(R.id.start).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.dfk2) != null
                && ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.dfk2).hasOnClickListeners());
        AlertDialog reward = ShadowAlertDialog.getLatestAlertDialog();
        int drawn = number(user, "point");
        // closing the prize brings an interstitial; the next spin comes after a reward video
        reward.getWindow().findViewById(R.id.dfk2).performClick();
        List<?> events = (List<?>) user.get("ad_events");
        waitUntil(() -> events != null && events.contains("showed 10001") && text(wheel, R.id.lottery_count).equals("今日剩余4次，次日更新"));
        wheel.findViewById(R.id.start).performClick();
        waitUntil(() -> number(user, "lot_spins") == 2);
        assertEquals(1, number(user, "ad_views"));
        assertFalse(number(user, "point") == drawn);
        // the adapters logged the prices they bid with
        assertFalse(ShadowLog.getLogsForTag("TMediationSDK_DEMO_KsCustomerReward").isEmpty());
        assertFalse(ShadowLog.getLogsForTag("TMediationSDK_DEMO_KsCustomerInterstitial").isEmpty());
    }

    @Test
    public void videoThatKuaishouCannotFillReportsTheFailure() {
        KsCustomerReward adapter = new KsCustomerReward();
        GMCustomServiceConfig noPosition = new GMCustomServiceConfig("0", 0);
        adapter.setServiceConfig(noPosition);
        adapter.load(RuntimeEnvironment.getApplication(), new GMAdSlotRewardVideo.Builder().build(), noPosition);
        ShadowLooper.idleMainLooper();
        assertNotNull(adapter.getLoadError());
    }
}

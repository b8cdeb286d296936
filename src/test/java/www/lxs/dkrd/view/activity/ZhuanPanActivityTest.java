package www.lxs.dkrd.view.activity;

import android.app.AlertDialog;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.StubServer;
import www.lxs.dkrd.R;

import static org.junit.Assert.assertEquals;
import static www.lxs.dkrd.view.activity.RewardUser.num;
import static www.lxs.dkrd.view.activity.RewardUser.waitUntil;
import www.lxs.dkrd.Launcher;

@RunWith(RobolectricTestRunner.class)
public class ZhuanPanActivityTest {

    private StubServer server;
    private Map<String, Object> user;

    @Before
    public void setUp() throws Exception {
        server = new StubServer().start();
        user = RewardUser.login(server, "zp", 0);
    }

    @After
    public void tearDown() {
        Launcher.close();
        server.stop();
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aSpinSpendsAChanceAndPaysWhatItDrew() throws Exception {
        ZhuanPanActivity screen = Launcher.open(ZhuanPanActivity.class, null).get();
        waitUntil(() -> text(screen, R.id.lottery_count).equals("今日剩余5次，次日更新"));
        screen.findViewById(R.id.start).performClick();
        waitUntil(() -> text(screen, R.id.lottery_count).equals("今日剩余4次，次日更新"));
        // the wheel turns, then the reward dialog shows what the server drew
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.dfj) != null);
        AlertDialog reward = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("+60", ((TextView) reward.getWindow().findViewById(R.id.dfj)).getText().toString());
        assertEquals(60, num(user, "point"));
        assertEquals(1, num(user, "lot_spins"));

        // closing the dialog reloads the wheel; the next spin comes after a reward video
        waitUntil(() -> reward.getWindow().findViewById(R.id.dfk2).hasOnClickListeners());
        reward.getWindow().findViewById(R.id.dfk2).performClick();
        waitUntil(() -> text(screen, R.id.lottery_count).equals("今日剩余4次，次日更新") && !reward.isShowing());
        screen.findViewById(R.id.start).performClick();
        waitUntil(() -> num(user, "lot_spins") == 2 && ShadowAlertDialog.getLatestAlertDialog() != reward
                && ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.dfs) != null);
        assertEquals("+0.5", ((TextView) ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.dfs)).getText().toString());
        assertEquals(0.5, ((Number) user.get("fragment")).doubleValue(), 0);
        assertEquals(1, num(user, "ad_views"));
    }

    @Test
    public void aSpinWithAStaleTicketIsRefused() throws Exception {
        ZhuanPanActivity screen = Launcher.open(ZhuanPanActivity.class, null).get();
        waitUntil(() -> text(screen, R.id.lottery_count).equals("今日剩余5次，次日更新"));
        user.put("lot_ticket", "spent");
        screen.findViewById(R.id.start).performClick();
        waitUntil(() -> "抽奖已失效，请重新进入".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, num(user, "lot_spins"));
        assertEquals(0, num(user, "point"));
    }
}

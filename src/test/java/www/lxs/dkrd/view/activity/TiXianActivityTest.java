package www.lxs.dkrd.view.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.Map;

import server.StubServer;
import www.lxs.dkrd.R;
import www.lxs.dkrd.config.AppConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static www.lxs.dkrd.view.activity.RewardUser.num;
import static www.lxs.dkrd.view.activity.RewardUser.waitUntil;
import www.lxs.dkrd.Launcher;

@RunWith(RobolectricTestRunner.class)
public class TiXianActivityTest {

    private StubServer server;
    private Map<String, Object> user;

    @Before
    public void setUp() throws Exception {
        server = new StubServer().start();
        user = RewardUser.login(server, "tx", 15000);
    }

    @After
    public void tearDown() {
        Launcher.close();
        server.stop();
    }

    /** The withdrawal screen with its amounts and the profile loaded; the user picks the 1 yuan amount. */
    private TiXianActivity pickOneYuan() throws Exception {
        RewardUser.profile(user);
        TiXianActivity screen = Launcher.open(TiXianActivity.class, null).get();
        View amounts = screen.findViewById(R.id.cont);
        waitUntil(() -> amounts.findViewWithTag(1) != null);
        amounts.findViewWithTag(1).performClick();
        return screen;
    }

    /** The message of the tips dialog the screen opened last, "" before one. */
    private static String tips(TiXianActivity screen) {
        Intent started = shadowOf(screen).peekNextStartedActivity();
        return started == null ? "" : String.valueOf(started.getStringExtra("message"));
    }

    @Test
    public void withdrawLowersTheBalance() throws Exception {
        TiXianActivity screen = pickOneYuan();
        screen.findViewById(R.id.dhbtn).performClick();
        waitUntil(() -> !tips(screen).isEmpty());
        assertEquals("1元将在1-3个工作日内到账您的微信钱包", tips(screen));
        assertEquals(5000, num(user, "point"));
        assertEquals("-1元", ((List<Map<String, Object>>) user.get("log_cash")).get(0).get("remark"));
        // the screen refreshes the profile and shows the new balance
        waitUntil(() -> "≈0.50元".equals(((android.widget.TextView) screen.findViewById(R.id.jine)).getText().toString()));
    }

    @Test
    public void moreThanTheBalanceShowsTheServersRefusal() throws Exception {
        TiXianActivity screen = pickOneYuan();
        // the coins went elsewhere after the screen loaded the profile
        user.put("point", 5000);
        screen.findViewById(R.id.dhbtn).performClick();
        waitUntil(() -> !tips(screen).isEmpty());
        assertEquals("余额不足，还差5000金币", tips(screen));
        assertEquals(5000, num(user, "point"));
    }

    @Test
    public void withdrawWithoutWeChatAsksToBindItFirst() throws Exception {
        user.put("has_wechat", 0);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        TiXianActivity screen = pickOneYuan();
        screen.findViewById(R.id.dhbtn).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getWindow().findViewById(R.id.btnOk).performClick();
        // the bind goes to WeChat with a state WXEntryActivity matches; nothing was withdrawn
        assertTrue(AppConfig.region.startsWith("_bind_"));
        assertFalse(ask.isShowing());
        assertEquals(15000, num(user, "point"));
    }
}

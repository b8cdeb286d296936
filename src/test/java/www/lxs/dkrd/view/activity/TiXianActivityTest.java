package www.lxs.dkrd.view.activity;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import server.StubServer;
import www.lxs.dkrd.R;
import www.lxs.dkrd.config.AppConfig;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static www.lxs.dkrd.view.activity.RewardUser.num;
import static www.lxs.dkrd.view.activity.RewardUser.waitUntil;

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
        server.stop();
    }

    /** The withdrawal screen with its amounts and the profile loaded; the user picks the 1 yuan amount. */
    private TiXianActivity pickOneYuan() throws Exception {
        TiXianActivity screen = Robolectric.setupActivity(TiXianActivity.class);
        View amounts = screen.findViewById(R.id.cont);
        waitUntil(() -> AppConfig.memberProfile != null && amounts.findViewWithTag(1) != null);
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
}

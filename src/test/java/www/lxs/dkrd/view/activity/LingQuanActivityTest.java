package www.lxs.dkrd.view.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import server.StubServer;
import www.lxs.dkrd.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static www.lxs.dkrd.net.HttpRequestTest.waitFor;
import static www.lxs.dkrd.view.activity.Accounts.number;
import www.lxs.dkrd.Launcher;

@RunWith(RobolectricTestRunner.class)
public class LingQuanActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer().start();
    }

    @After
    public void tearDown() {
        Launcher.close();
        server.stop();
    }

    @Test
    public void couponTaskPaysItsCoupon() throws Exception {
        Map<String, Object> user = Accounts.login(server);
        ActivityController<LingQuanActivity> controller = Launcher.open(LingQuanActivity.class, null);
        LingQuanActivity screen = controller.get();
        ViewGroup list = screen.findViewById(R.id.content);
        waitFor(() -> list.getChildCount() > 0);
        assertTrue(((TextView) screen.findViewById(R.id.desc1)).getText().toString().startsWith("今日已领0张提现券"));

        Accounts.row(list, R.id.title, "美团红包").performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertTrue(shadowOf(screen).getNextStartedActivity().getDataString().startsWith("imeituan://"));

        controller.pause().resume();
        waitFor(() -> Accounts.row(list, R.id.title, "美团红包").findViewById(R.id.progress23).getVisibility() == View.VISIBLE);
        Accounts.row(list, R.id.title, "美团红包").performClick();
        waitFor(() -> number(user, "ticket") == 1);
        waitFor(() -> ((ProgressBar) screen.findViewById(R.id.progress1)).getProgress() == 1);
        assertEquals(200, number(user, "point"));
    }

    @Test
    public void videoTaskPaysItsCouponThroughTheAd() throws Exception {
        Map<String, Object> user = Accounts.login(server);
        LingQuanActivity screen = Launcher.open(LingQuanActivity.class, null).get();
        ViewGroup list = screen.findViewById(R.id.content);
        waitFor(() -> list.getChildCount() > 0);
        Accounts.row(list, R.id.title, "看视频领奖励").performClick();
        Accounts.play(() -> number(user, "ticket") == 1);
        assertTrue(((Map<?, ?>) user.get("reward_tickets")).isEmpty());
    }
}

package www.app.view.dialog;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.AdRoutes;
import server.StubServer;
import www.lxs.dkrd.R;
import www.lxs.dkrd.config.AppConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeiFenDialogTest {

    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /** Waits for background calls while the app's timers run: each round lets 100 ms pass on the main looper. */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue("not in time", done.getAsBoolean());
    }

    /** A logged-in user with coins, as the WeChat login leaves one. */
    public static Map<String, Object> login(StubServer server, String token, int point) {
        Map<String, Object> user = server.user(token);
        user.put("uuid", "u-" + token);
        user.put("point", point);
        user.put("ticket", 0);
        user.put("fragment_quota", 200);
        AppConfig.memberToken = token;
        AppConfig.rewardLoaded = false;
        return user;
    }

    @Test
    public void doubleRewardVideoCreditsCoinsThenCloseShowsInterstitial() throws Exception {
        server = new StubServer().start();
        Map<String, Object> user = login(server, "deifen", 1000);
        String ticket = AdRoutes.issueRewardTicket(user, 50, 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeiFenDialog.class)
                .putExtra("fb_num", 1).putExtra("jinbi", 50).putExtra("ticket", ticket);
        DeiFenDialog dialog = Robolectric.buildActivity(DeiFenDialog.class, intent).setup().get();
        ViewGroup adSlot = dialog.findViewById(R.id.ad_layout);
        waitUntil(() -> adSlot.getChildCount() == 1);

        dialog.findViewById(R.id.buttonFB).performClick();
        waitUntil(() -> shadowOf(dialog).peekNextStartedActivity() != null);
        Intent next = shadowOf(dialog).getNextStartedActivity();
        assertEquals(50, next.getIntExtra("jinbi", 0));
        assertEquals(1, next.getIntExtra("tixianquan", 0));
        assertTrue(dialog.isFinishing());
        assertEquals(1050, user.get("point"));
        List<?> events = (List<?>) user.get("ad_events");
        assertTrue(events.toString(), events.contains("showed 10000") && events.contains("showed 10002"));

        DeiFenDialog doubled = Robolectric.buildActivity(DeiFenDialog.class, next).setup().get();
        TextView coins = doubled.findViewById(R.id.coinText);
        waitUntil(() -> coins.getText().toString().equals("我的金币：1050"));
        assertEquals("+50", ((TextView) doubled.findViewById(R.id.dfj)).getText().toString());
        assertEquals(android.view.View.GONE, doubled.findViewById(R.id.buttonFB).getVisibility());

        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        doubled.findViewById(R.id.dfk2).performClick();
        waitUntil(() -> events.contains("showed 10001"));
        assertTrue(doubled.isFinishing());
    }
}

package www.lxs.dkrd.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import server.StubServer;
import www.lxs.dkrd.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static www.lxs.dkrd.view.activity.RewardUser.num;
import static www.lxs.dkrd.view.activity.RewardUser.tap;
import static www.lxs.dkrd.view.activity.RewardUser.waitUntil;
import www.lxs.dkrd.Launcher;

@RunWith(RobolectricTestRunner.class)
public class KanKanDetailActivityTest {

    private StubServer server;
    private Map<String, Object> user;

    @Before
    public void setUp() throws Exception {
        server = new StubServer().start();
        user = RewardUser.login(server, "kan", 0);
    }

    @After
    public void tearDown() {
        Launcher.close();
        server.stop();
    }

    /** The page DetailActivity's kankan row opens (its extras as that row sets them). */
    private KanKanDetailActivity open(int id) {
        Intent intent = new Intent().putExtra("ref", server.baseUrl() + "/kan/page?id=" + id).putExtra("id", id)
                .putExtra("is_ok", 0).putExtra("jinbi", 60).putExtra("title", "每日热点");
        return Launcher.open(KanKanDetailActivity.class, intent).get();
    }

    @Test
    public void browsingThePageLongEnoughPaysWithItsTicket() throws Exception {
        KanKanDetailActivity page = open(1);
        TextView tips = page.findViewById(R.id.tips);
        waitUntil(() -> tips.getText().toString().startsWith("浏览满15秒"));
        // the page counts 5 s at once, then 5 s for each rest between the reader's touches
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        tap(page.findViewById(R.id.webView));
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        tap(page.findViewById(R.id.webView));
        waitUntil(() -> "今日已完成，明天可再领".equals(tips.getText().toString()));
        assertEquals(60, num(user, "point"));

        page.findViewById(R.id.back).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        Intent result = shadowOf(page).getResultIntent();
        assertEquals(60, result.getIntExtra("fb_jinbi", 0));
        assertEquals(1, result.getIntExtra("fb_num", 0));

        // the same page again the same day: the server refuses a new visit
        open(1);
        waitUntil(() -> "今日已完成，明天可再领".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(60, num(user, "point"));
    }
}

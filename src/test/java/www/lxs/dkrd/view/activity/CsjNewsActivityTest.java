package www.lxs.dkrd.view.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bytedance.sdk.dp.host.act.DPNewsDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import server.StubServer;
import www.lxs.dkrd.R;
import www.lxs.dkrd.config.AppConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import www.lxs.dkrd.Launcher;

/** The news reading task: the task centre opens the news tabs, and long enough reads count. */
@RunWith(RobolectricTestRunner.class)
public class CsjNewsActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer().start();
        server.user("t1").put("uuid", "u1");
        server.user("t1").put("news.interval", 1);
        AppConfig.memberToken = "t1";
    }

    @After
    public void tearDown() {
        Launcher.close();
        server.stop();
    }

    @Test
    public void opensNewsAndCountsArticlesReadLongEnough() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CsjNewsActivity.class);
        CsjNewsActivity news = Launcher.open(CsjNewsActivity.class, intent).get();
        TextView finish = news.findViewById(R.id.tv_finish);
        waitUntil(() -> finish.getText().toString().equals("看5篇可完成任务，已看0篇，加油！"));
        RecyclerView list = news.findViewById(R.id.ttdp_news_rv);
        waitUntil(() -> list.getChildCount() > 0);

        read(list, 0, 1100);
        waitUntil(() -> finish.getText().toString().contains("已看1篇"));
        read(list, 1, 0);
        ShadowLooper.idleMainLooper();
        read(list, 1, 1100);
        waitUntil(() -> finish.getText().toString().contains("已看2篇"));
        assertEquals("(小提示：每篇文章至少阅读1秒)", ((TextView) news.findViewById(R.id.tv_interval)).getText().toString());
    }

    @Test
    public void newsTabsMadeAgainAfterARotationShowTheirList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CsjNewsActivity.class);
        ActivityController<CsjNewsActivity> screen = Launcher.open(CsjNewsActivity.class, intent);
        waitUntil(() -> ((RecyclerView) screen.get().findViewById(R.id.ttdp_news_rv)).getChildCount() > 0);
        screen.recreate();
        RecyclerView list = screen.get().findViewById(R.id.ttdp_news_rv);
        waitUntil(() -> list.getChildCount() > 0);
    }

    /** Opens the row's article, stays the given milliseconds and goes back. */
    private static void read(RecyclerView list, int row, long stay) {
        list.getChildAt(row).performClick();
        ActivityController<DPNewsDetailActivity> detail = Robolectric.buildActivity(DPNewsDetailActivity.class).setup();
        try {
            Thread.sleep(stay);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        detail.pause().stop().destroy();
    }

    private static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}

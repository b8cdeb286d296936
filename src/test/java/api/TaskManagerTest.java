package api;

import android.app.Activity;
import android.util.ArrayMap;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import server.AdRoutes;
import www.lxs.dkrd.R;
import www.lxs.dkrd.fview.FloatView;
import www.lxs.dkrd.fview.FloatingMagnetView;
import server.StubServer;
import www.lxs.dkrd.config.AppConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static www.app.view.dialog.DeiFenDialogTest.login;
import static www.app.view.dialog.DeiFenDialogTest.waitUntil;

@RunWith(RobolectricTestRunner.class)
public class TaskManagerTest {

    private StubServer server;
    private Map<String, Object> user;
    private Activity activity;
    private final List<String> calls = new ArrayList<>();
    private final TaskManager.ApiCallback callback = new TaskManager.ApiCallback() {
        @Override
        public void onAdClick() {
            calls.add("click");
        }

        @Override
        public void onAdClose() {
            calls.add("close");
        }

        @Override
        public void onRewardResult(ArrayMap<String, Object> map) {
            calls.add("reward " + map.get("reward"));
        }

        @Override
        public void onAdFail() {
            calls.add("fail");
        }
    };

    @Before
    public void setUp() throws Exception {
        server = new StubServer().start();
        user = login(server, "tm", 0);
        activity = Robolectric.setupActivity(Activity.class);
    }

    @After
    public void tearDown() {
        GMMediationAdSdk.setClickOnShow(false);
        // the load's one-second timer frees the next load, as time does in the app
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        server.stop();
    }

    @Test
    public void loadTheServerRefusesReachesOnAdFailWithItsMessage() throws Exception {
        user.put("ad_day", LocalDate.now().toString());
        user.put("ad_views", AdRoutes.DAILY_VIDEOS);
        TaskManager.getInstance().load(activity, 2, "", callback);
        waitUntil(() -> calls.contains("fail"));
        assertEquals("今日视频已看完，明天再来", ShadowToast.getTextOfLatestToast());
        assertFalse(AppConfig.rewardLoaded);
    }

    @Test
    public void adThatFailsToLoadIsReportedAndReachesOnAdFail() throws Exception {
        GMMediationAdSdk.failNextRequest(40029, "no fill");
        TaskManager.getInstance().load(activity, 2, "", callback);
        waitUntil(() -> calls.contains("fail") && String.valueOf(user.get("ad_events")).contains("err 40029"));
        assertEquals("[fail]", calls.toString());
        assertEquals(0, user.get("point"));
    }

    @Test
    public void longVideoShowsTheGifOverlayUntilClosed() throws Exception {
        TaskManager.getInstance().loadWithTicket(activity, 3, "", callback, true);
        waitUntil(() -> calls.contains("close"));
        FloatingMagnetView overlay = FloatView.getInstance().getView();
        assertNotNull(overlay.findViewById(R.id.view_xinfu_container));
        // the overlay leaves the screen with the video; its close button drops it
        assertNull(overlay.getParent());
        overlay.findViewById(R.id.iv_xinfu_close).performClick();
        assertNull(FloatView.getInstance().getView());
    }

    @Test
    public void clickOnVideoDownloadAdGetsTicketAndPlainVideoPaysByTodaysCount() throws Exception {
        GMMediationAdSdk.setClickOnShow(true);
        AppConfig.videoDownTicket = "";
        TaskManager.getInstance().load(activity, 10, "", callback);
        waitUntil(() -> calls.contains("close") && !AppConfig.videoDownTicket.isEmpty() && user.get("point").equals(300));
        assertEquals("[click, close]", calls.toString());
        assertEquals(6, ((Map<?, ?>) user.get("videodown_tickets")).get(AppConfig.videoDownTicket));

        // a reward video whose answer the caller reads: the second of the day pays less
        calls.clear();
        AppConfig.rewardLoaded = false;
        TaskManager.getInstance().load(activity, 9, "", callback);
        waitUntil(() -> calls.contains("reward 280"));
        assertEquals(580, user.get("point"));
    }
}

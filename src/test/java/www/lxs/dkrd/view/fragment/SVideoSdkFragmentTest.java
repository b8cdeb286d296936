package www.lxs.dkrd.view.fragment;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.AppActivity;
import com.baidu.mobads.sdk.api.CpuAdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.StubServer;
import www.lxs.dkrd.Launcher;
import www.lxs.dkrd.R;
import www.lxs.dkrd.config.AppConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SVideoSdkFragmentTest {

    private StubServer server;
    private Map<String, Object> user;

    @Before
    public void setUp() throws Exception {
        server = new StubServer().start();
        user = server.user("sdkviewer");
        user.put("uuid", "u-sdkviewer");
        user.put("point", 0);
        AppConfig.memberToken = "sdkviewer";
        AppConfig.profileLoading = true;
        AppConfig.homeFragmentTag = "HomeSdkFragment";
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void tearDown() {
        Launcher.close();
        AppConfig.homeFragmentTag = "HomeFragment";
        server.stop();
    }

    @Test
    public void theBaiduShortVideosPutTheCoinRingOnTheLandingPageAndPayTheRound() throws Exception {
        Activity main = Launcher.start();
        main.findViewById(R.id.main_tab_video).performClick();
        ShadowLooper.idleMainLooper();
        ViewGroup container = main.findViewById(R.id.container);
        waitUntil(() -> container.getChildCount() == 1);

        // a video opens its landing page; the tab's watcher puts its float there and asks for the day's state
        ((CpuAdView) container.getChildAt(0)).getChildAt(0).performClick();
        AppActivity landing = Robolectric.buildActivity(AppActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitUntil(() -> landing.findViewById(R.id.progress_text) != null
                && "0/5".equals(((TextView) landing.findViewById(R.id.progress_text)).getText().toString()));

        // the next video starts the ring; after the server's 20 s the round is paid
        ViewGroup page = (ViewGroup) ((ViewGroup) ((ViewGroup) landing.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        page.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper(21, TimeUnit.SECONDS);
        waitUntil(() -> ((Number) user.get("point")).intValue() == 60);
        assertEquals(1, ((Number) user.get("video_rounds")).intValue());
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue("not in time", done.getAsBoolean());
    }
}

package www.lxs.dkrd.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.baidu.mobads.sdk.api.AppActivity;
import com.baidu.mobads.sdk.api.CpuAdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.StubServer;
import www.lxs.dkrd.Launcher;
import www.lxs.dkrd.R;
import www.lxs.dkrd.config.AppConfig;
import www.lxs.dkrd.view.activity.SVideoActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoTabTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer().start();
        server.user("viewer").put("uuid", "u-viewer");
        AppConfig.memberToken = "viewer";
        AppConfig.profileLoading = true;
    }

    @After
    public void tearDown() {
        Launcher.close();
        server.stop();
    }

    @Test
    public void shortVideosOpenTheRewardPageAndTheMiniPageShowsTheFeedThePidNames() throws Exception {
        Activity main = Launcher.start();
        main.findViewById(R.id.main_tab_video).performClick();
        ShadowLooper.idleMainLooper();
        WebView web = Launcher.tab(main, SVideoFragment.class).getView().findViewById(R.id.wv);
        waitUntil(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("/h5/video?catid=0"));

        // a video link of the channel page opens the reward page with it
        String video = server.baseUrl() + "/h5/play?id=1";
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, video));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(SVideoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(video + "&preferscolortheme=light", opened.getStringExtra("ref"));

        // the page's button switches to the mini videos: the server's pid 1 is the Baidu feed
        main.findViewById(R.id.mini_video).performClick();
        ShadowLooper.idleMainLooper();
        ViewGroup feed = main.findViewById(R.id.fl_nr);
        waitUntil(() -> feed.getChildCount() == 1);
        CpuAdView videos = (CpuAdView) feed.getChildAt(0);
        assertEquals(CpuAdView.PAGE_SIZE, videos.getChildCount());
        videos.getChildAt(0).performClick();
        assertEquals(AppActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue("not in time", done.getAsBoolean());
    }
}

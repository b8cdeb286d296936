package www.lxs.dkrd.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.baidu.mobads.sdk.api.AppActivity;
import com.baidu.mobads.sdk.api.NativeCPUManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.LocalDate;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import server.StubServer;
import www.lxs.dkrd.Launcher;
import www.lxs.dkrd.R;
import www.lxs.dkrd.config.AppConfig;
import www.lxs.dkrd.view.activity.bdnews.RefreshAndLoadMoreView;
import www.lxs.dkrd.view.custom.CircularProgressView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static www.app.view.dialog.DeiFenDialogTest.login;
import static www.app.view.dialog.DeiFenDialogTest.waitUntil;
import static www.lxs.dkrd.view.fragment.HomeFragmentTest.point;

@RunWith(RobolectricTestRunner.class)
public class HomeSdkFragmentTest {

    private StubServer server;
    private Map<String, Object> user;

    @Before
    public void setUp() throws Exception {
        // frames wait for the clock: the tab's bubbles bob for ever
        ShadowChoreographer.setPaused(true);
        // the coin sound (jinbi.wav) plays half a second
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        server = new StubServer().start();
        user = login(server, "feed", 0);
        // no sign-up reward, signed in, no rain left: no dialog comes first
        user.put("reg_paid", true);
        user.put("sign_date", LocalDate.now().toString());
        user.put("sign_days", 1);
        user.put("home_day", LocalDate.now().toString());
        user.put("rain_count", 8);
        AppConfig.memberProfile = null;
        AppConfig.dialogShowing = false;
        AppConfig.redEnvelopeShown = false;
        AppConfig.homeFragmentTag = "HomeSdkFragment";
    }

    @After
    public void tearDown() {
        Launcher.close();
        AppConfig.homeFragmentTag = "HomeFragment";
        server.stop();
    }

    @Test
    public void feedListsItemsAndItsLandingPageCountsReadingTime() throws Exception {
        Activity main = Launcher.start();
        LinearLayout channels = main.findViewById(R.id.channels_layout);
        waitUntil(() -> channels.getChildCount() == 8);
        ListView list = ((RefreshAndLoadMoreView) main.findViewById(R.id.task_refresh)).getListView();
        waitUntil(() -> list.getAdapter().getCount() == NativeCPUManager.PAGE_SIZE);

        // an item opens its landing page, where the float's ring counts the reading time
        list.getAdapter().getView(0, null, list).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        ActivityController<AppActivity> page = Robolectric.buildActivity(AppActivity.class, open).setup();
        waitUntil(() -> page.get().findViewById(R.id.progress) != null && ((CircularProgressView) page.get().findViewById(R.id.progress)).getProgress() > 0);
        assertEquals("0/3", ((android.widget.TextView) page.get().findViewById(R.id.pg_txt)).getText().toString());
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        waitUntil(() -> point(user) == 10);
        waitUntil(() -> "1/3".equals(((android.widget.TextView) page.get().findViewById(R.id.pg_txt)).getText().toString()));

        page.pause().stop().destroy();
        assertEquals(1, user.get("news_count"));
    }
}

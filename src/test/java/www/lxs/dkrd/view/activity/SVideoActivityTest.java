package www.lxs.dkrd.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.LocalDate;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import server.NewsRoutes;
import server.StubServer;
import www.lxs.dkrd.R;
import www.lxs.dkrd.config.AppConfig;
import www.lxs.dkrd.fview.FloatingMagnetView;

import static org.junit.Assert.assertEquals;
import static www.lxs.dkrd.view.activity.RewardUser.num;
import static www.lxs.dkrd.view.activity.RewardUser.waitUntil;

@RunWith(RobolectricTestRunner.class)
public class SVideoActivityTest {

    private StubServer server;
    private Map<String, Object> user;
    private ActivityController<SVideoActivity> screen;

    @Before
    public void setUp() throws Exception {
        server = new StubServer().start();
        user = RewardUser.login(server, "watcher", 0);
        AppConfig.profileLoading = true;
        AppConfig.rewardLoaded = false;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void tearDown() {
        // leaving the page stops its address watcher's timer
        screen.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void watchingPaysTheRoundThenTheEnvelopeAfterAVideo() throws Exception {
        // one round short of the envelope
        user.put("video_day", LocalDate.now().toString());
        user.put("video_rounds", NewsRoutes.TARGET - 1);
        Intent intent = new Intent().putExtra("ref", server.baseUrl() + "/h5/play?id=1");
        screen = Robolectric.buildActivity(SVideoActivity.class, intent).setup();
        SVideoActivity page = screen.get();
        TextView count = page.findViewById(R.id.cur);
        waitUntil(() -> count.getText().toString().equals((NewsRoutes.TARGET - 1) + "/" + NewsRoutes.TARGET));
        assertEquals(View.VISIBLE, page.findViewById(R.id.retip).getVisibility());

        // the ring runs the server's 20 s, then the round is paid and the envelope waits
        ShadowLooper.idleMainLooper(21, TimeUnit.SECONDS);
        waitUntil(() -> num(user, "video_rounds") == NewsRoutes.TARGET);
        assertEquals(40, num(user, "point"));
        // the float's sign turns from the coin (retip) to the envelope
        View coin = page.findViewById(R.id.retip);
        waitUntil(() -> coin.getVisibility() == View.GONE);
        View envelope = page.findViewById(R.id.agiflib);

        View floating = envelope;
        while (!(floating instanceof FloatingMagnetView)) {
            floating = (View) floating.getParent();
        }
        RewardUser.tap(floating);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.go_reward) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.go_reward).performClick();
        waitUntil(() -> num(user, "ticket") == 1);
        assertEquals(1, num(user, "video_envelope"));
    }
}

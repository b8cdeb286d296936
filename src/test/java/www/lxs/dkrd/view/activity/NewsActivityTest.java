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

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import server.HomeRoutes;
import server.StubServer;
import www.lxs.dkrd.R;
import www.lxs.dkrd.config.AppConfig;
import www.lxs.dkrd.fview.FloatingMagnetView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static www.lxs.dkrd.view.activity.RewardUser.num;
import static www.lxs.dkrd.view.activity.RewardUser.waitUntil;

@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {

    private StubServer server;
    private Map<String, Object> user;
    private ActivityController<NewsActivity> screen;

    @Before
    public void setUp() throws Exception {
        server = new StubServer().start();
        user = RewardUser.login(server, "reader", 0);
        AppConfig.profileLoading = true;
        AppConfig.rewardLoaded = false;
        // the coin sound plays as any sound does
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void tearDown() {
        // leaving the page stops its address watcher's timer
        screen.pause().stop().destroy();
        server.stop();
    }

    /** The article page as the home tab opens it (extra {@code ref}). */
    private ActivityController<NewsActivity> open() {
        Intent intent = new Intent().putExtra("ref", server.baseUrl() + "/h5/play?id=1");
        screen = Robolectric.buildActivity(NewsActivity.class, intent).setup();
        return screen;
    }

    @Test
    public void readingUntilTheRingIsFullPaysTheRoundOnce() throws Exception {
        NewsActivity page = open().get();
        TextView rounds = page.findViewById(R.id.news_progress_tx);
        waitUntil(() -> rounds.getText().toString().equals("0/3"));

        // the ring runs the server's 15 s, then the round is paid
        ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS);
        waitUntil(() -> num(user, "point") == 10);
        TextView coin = page.findViewById(R.id.news_coin_view);
        waitUntil(() -> coin.getText().toString().equals("金币+10"));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("1/3", rounds.getText().toString());

        // a round's ticket pays once: the open one, then again
        String ticket = String.valueOf(user.get("news_ticket"));
        assertTrue(call("/api/v2/news/coin?ticket=" + ticket).contains("\"reward\":10"));
        String again = call("/api/v2/news/coin?ticket=" + ticket);
        assertTrue(again, again.contains("\"code\":" + HomeRoutes.BAD_TICKET));
        assertEquals(20, num(user, "point"));
    }

    @Test
    public void afterTheDaysRoundsTheEnvelopeOpensOnceAfterAVideo() throws Exception {
        // the round's three rings are read
        user.put("home_day", java.time.LocalDate.now().toString());
        user.put("news_count", 3);
        NewsActivity page = open().get();
        View station = page.findViewById(R.id.item_news_station);
        waitUntil(() -> station.getVisibility() == View.VISIBLE);

        // the floating view's click opens the task dialog; its button plays a video, then opens the envelope
        View floating = station;
        while (!(floating instanceof FloatingMagnetView)) {
            floating = (View) floating.getParent();
        }
        RewardUser.tap(floating);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.state_ok) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.state_ok).performClick();
        waitUntil(() -> num(user, "ticket") == 1);
        assertEquals(1, num(user, "news_round"));
        String again = call("/api/v2/news/redenv");
        assertTrue(again, again.contains("\"code\":" + HomeRoutes.NOT_YET));
        assertEquals(1, num(user, "ticket"));
    }

    /** A call of the user's straight to the server. */
    private String call(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestProperty("Authorization", "Bearer reader");
        return new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }
}

package www.lxs.dkrd.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Map;
import java.util.function.Predicate;

import server.StubServer;
import www.lxs.dkrd.Launcher;
import www.lxs.dkrd.R;
import www.lxs.dkrd.config.AppConfig;
import www.lxs.dkrd.view.MainActivity;
import www.lxs.dkrd.view.activity.NewsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static www.app.view.dialog.DeiFenDialogTest.login;
import static www.app.view.dialog.DeiFenDialogTest.waitUntil;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private StubServer server;
    private Map<String, Object> user;

    @Before
    public void setUp() throws Exception {
        // frames wait for the clock: the tab's bubbles bob for ever
        ShadowChoreographer.setPaused(true);
        server = new StubServer().start();
        user = login(server, "home", 0);
        AppConfig.memberProfile = null;
        AppConfig.dialogShowing = false;
        AppConfig.redEnvelopeShown = false;
        AppConfig.homeFragmentTag = "HomeFragment";
    }

    @After
    public void tearDown() {
        Launcher.close();
        server.stop();
    }

    /** The latest dialog, once one that shows passes the test. */
    static Dialog dialog(Predicate<Dialog> test) throws InterruptedException {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() && test.test(ShadowDialog.getLatestDialog()));
        return ShadowDialog.getLatestDialog();
    }

    static Dialog dialogWith(int id) throws InterruptedException {
        return dialog(d -> d.findViewById(id) != null);
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static int point(Map<String, Object> user) {
        return ((Number) user.get("point")).intValue();
    }

    @Test
    public void startPaysTheSignUpRewardThenTheRainOnceEach() throws Exception {
        MainActivity main = (MainActivity) Launcher.start();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);

        // the channels and the first channel's page
        LinearLayout tabs = main.findViewById(R.id.layout_first);
        waitUntil(() -> tabs.getChildCount() == 8);
        WebView web = main.findViewById(R.id.web_view);
        assertEquals(server.baseUrl() + "/news/list?channel=0&preferscolortheme=light", shadowOf(web).getLastLoadedUrl());
        // an article opens the news page
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.baseUrl() + "/news/article?channel=0&id=3");
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), article.getComponent().getClassName());

        // the sign-up reward's envelope, then what it paid
        Dialog envelope = dialog(d -> d.findViewById(R.id.btn_confirm) != null && d.findViewById(R.id.tips2).getVisibility() != View.VISIBLE);
        envelope.findViewById(R.id.btn_confirm).performClick();
        Dialog paid = dialogWith(R.id.to_sign);
        assertEquals("0.3", text(paid, R.id.gold));
        waitUntil(() -> point(user) == 3000);
        paid.findViewById(R.id.close_red_packet_btn).performClick();

        // not signed in today: the reminder rolls through its notes
        Dialog sign = dialogWith(R.id.rollingTextView);
        assertEquals("已连续签到0天，今天签到可得第1天奖励", text(sign, R.id.rollingTextView));
        waitUntil(() -> "签到满7天可提现0.5元".equals(text(sign, R.id.rollingTextView)));
        sign.findViewById(R.id.close_red_packet_btn).performClick();

        // the red-envelope rain
        Dialog rain = dialog(d -> d.findViewById(R.id.tips2) != null && d.findViewById(R.id.tips2).getVisibility() == View.VISIBLE);
        assertEquals("今日剩8个红包", text(rain, R.id.tips2));
        rain.findViewById(R.id.btn_confirm).performClick();
        Dialog shown = dialogWith(R.id.cur_gold_tip);
        assertEquals("+30", text(shown, R.id.gold));
        waitUntil(() -> point(user) == 3030);

        // claimed again before its time: refused, nothing paid
        home.requestRainReward(null);
        waitUntil(() -> "还没到时间，稍后再来".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3030, point(user));
    }

    @Test
    public void bigCoinAndBubblePayAfterTheirVideosOnce() throws Exception {
        // no sign-up reward, signed in, no rain left: no dialog comes first
        user.put("reg_paid", true);
        user.put("sign_date", LocalDate.now().toString());
        user.put("sign_days", 1);
        user.put("home_day", LocalDate.now().toString());
        user.put("rain_count", 8);
        MainActivity main = (MainActivity) Launcher.start();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);

        View bigCoin = main.findViewById(R.id.max_jinbi);
        waitUntil(() -> bigCoin.getVisibility() == View.VISIBLE && !AppConfig.dialogShowing);
        bigCoin.performClick();
        Dialog reward = dialogWith(R.id.dfj);
        assertEquals("+88", text(reward, R.id.dfj));
        // paid once, on top of what the video itself paid
        waitUntil(() -> Integer.valueOf(1).equals(user.get("big_count")) && point(user) >= 88);

        View bubble = main.findViewById(R.id.qipao_hongbao);
        waitUntil(() -> bubble.getVisibility() == View.VISIBLE);
        bubble.performClick();
        dialogWith(R.id.btn_confirm).findViewById(R.id.btn_confirm).performClick();
        waitUntil(() -> Integer.valueOf(1).equals(user.get("bubble_count")) && ((Number) user.get("ticket")).intValue() >= 1);

        home.requestBigCoinReward();
        waitUntil(() -> "还没到时间，稍后再来".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        home.requestBubbleReward(null, 1);
        waitUntil(() -> "还没到时间，稍后再来".equals(ShadowToast.getTextOfLatestToast()));
        // (the videos' own pay may still come in: the claims are counted instead)
        assertEquals(1, user.get("big_count"));
        assertEquals(1, user.get("bubble_count"));
    }

    /**
     * On the start's screen (AppStart), a new user finds the rain's entry and the big coin whole
     * above the tabs and taps them there.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void rainEntryAndBigCoinShowAboveTheTabs() throws Exception {
        MainActivity main = (MainActivity) Launcher.start();
        View rain = main.findViewById(R.id.red_packet_img);
        View bigCoin = main.findViewById(R.id.max_jinbi);
        // the sign-up reward, the sign-in reminder and the first rain, let go
        dialog(d -> d.findViewById(R.id.btn_confirm) != null).findViewById(R.id.close_red_packet_btn).performClick();
        dialogWith(R.id.rollingTextView).findViewById(R.id.close_red_packet_btn).performClick();
        dialog(d -> d.findViewById(R.id.tips2) != null && d.findViewById(R.id.tips2).getVisibility() == View.VISIBLE).findViewById(R.id.close_red_packet_btn).performClick();
        TextView rainTime = main.findViewById(R.id.txt_can_red_packet);
        waitUntil(() -> rain.getVisibility() == View.VISIBLE && bigCoin.getVisibility() == View.VISIBLE && rainTime.getText().toString().contains(":"));
        Rect shown = new Rect();
        for (View entry : new View[]{rain, bigCoin}) {
            assertTrue(entry.getGlobalVisibleRect(shown) && shown.height() == entry.getHeight());
        }
        tap(main, rain);
        Dialog care = dialogWith(R.id.care_ice);
        assertEquals("红包每10分钟来一次，今天还有7个", text(care, R.id.care_ice));
        care.findViewById(R.id.close_red_packet_btn).performClick();
        tap(main, bigCoin);
        assertEquals("+88", text(dialogWith(R.id.dfj), R.id.dfj));
    }

    /** A finger's tap at the middle of the view, handed to the screen as a touch. */
    private static void tap(Activity main, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }
}

package com.meltara.speech.voicereadsdk.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceManagerTest;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import server.MallRoutes;
import server.StubServer;
import server.VoiceRoutes;

import static com.meltara.speech.voicereadsdk.entrance.SpeechVoiceManagerTest.await;
import static com.meltara.speech.voicereadsdk.entrance.SpeechVoiceManagerTest.text;
import static com.meltara.speech.voicereadsdk.ui.activity.SpeechVoicePagesTest.load;
import static com.meltara.speech.voicereadsdk.ui.activity.SpeechVoicePagesTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The lottery and mall introduce pages the voice SDK's page router opens for their adverts. */
@RunWith(RobolectricTestRunner.class)
public class SpeechVoiceMallPagesTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer().start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void lotteryPageCountsTheDrawsAndTheServerVerifiesTheReward() throws Exception {
        VoiceRoutes.ads(server, "m1").add(0, MallRoutes.lotteryAdvert("T700", "幸运转盘", 20f, 2));
        SpeechVoiceManagerTest.Host listener = new SpeechVoiceManagerTest.Host();
        SingleAdDetailResult ad = load(listener, "m1");
        SpeechVoiceIntroduceWebViewActivity page = open(SpeechVoiceIntroduceWebViewActivity.class, ad).get();
        assertEquals("https://ad.example/T700/lottery/1", shadowOf(page.mWebLoader).getLastLoadedUrl());
        assertEquals("0/2", text(page, R.id.xlx_voice_tv_progress));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, page.mGestureGuide.getVisibility());
        page.findViewById(R.id.xlx_voice_tv_strategy).performClick();
        Intent strategy = shadowOf(page).getNextStartedActivity();
        assertEquals("https://ad.example/T700/strategy.mp4", strategy.getStringExtra("VIDEO_URL"));
        assertEquals(2, strategy.getIntExtra("EXTRA_NEED_TIMES", 0));

        // A draw opens the prize's page (and its redirect): one draw, checked with the server.
        WebViewClient web = page.mWebLoader.getWebViewClient();
        web.onPageStarted(page.mWebLoader, "https://prize.example/p/1", null);
        web.onPageStarted(page.mWebLoader, "https://prize.example/p/1/detail", null);
        assertEquals(View.GONE, page.mGestureGuide.getVisibility());
        await(() -> "继续抽奖".equals(text(page, R.id.xlx_voice_tv_action)));
        assertEquals("1/2", text(page, R.id.xlx_voice_tv_progress));
        assertEquals("点我抽第2次", text(page, R.id.xlx_voice_tv_lottery));
        assertEquals(1, ((Map<String, Object>) server.user("m1").get("draws")).get(ad.logId));
        assertNull(listener.verifiedLogId);

        // Back to the lottery, then another one.
        page.mActionButton.performClick();
        assertEquals("换个抽奖", text(page, R.id.xlx_voice_tv_action));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        page.mActionButton.performClick();
        assertEquals("https://ad.example/T700/lottery/2", shadowOf(page.mWebLoader).getLastLoadedUrl());

        // Leaving early: the dialog tells the draws still needed.
        page.findViewById(R.id.xlx_voice_iv_close).performClick();
        Dialog keep = ShadowDialog.getLatestDialog();
        assertEquals("只需再抽奖 1 次，就可获得奖励哦～", ((TextView) keep.findViewById(R.id.xlx_voice_tv_content)).getText().toString());
        keep.findViewById(R.id.xlx_voice_confirm_click).performClick();

        web.onPageStarted(page.mWebLoader, "https://prize.example/p/2", null);
        await(() -> listener.verifiedLogId != null);
        assertEquals(ad.openLogId, listener.verifiedLogId);
        assertEquals("奖励已到账", text(page, R.id.xlx_voice_tv_lottery));
        assertEquals(2, ((ProgressBar) page.findViewById(R.id.xlx_voice_progress)).getProgress());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        page.findViewById(R.id.xlx_voice_iv_close).performClick();
        assertTrue(listener.closed);
    }

    @Test
    public void aDrawTheServerCannotCheckIsToldAndTheNextOneIsCheckedAgain() throws Exception {
        VoiceRoutes.ads(server, "m3").add(0, MallRoutes.lotteryAdvert("T701", "幸运转盘", 20f, 1));
        SingleAdDetailResult ad = load(new SpeechVoiceManagerTest.Host(), "m3");
        SpeechVoiceIntroduceWebViewActivity page = open(SpeechVoiceIntroduceWebViewActivity.class, ad).get();
        VoiceRoutes.ads(server, "m3").clear();
        page.mWebLoader.getWebViewClient().onPageStarted(page.mWebLoader, "https://prize.example/p/1", null);
        await(() -> "广告不存在".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("换个抽奖", text(page, R.id.xlx_voice_tv_action));
        assertFalse(page.checking);
        assertEquals(1, page.lotteryCount);
    }

    @Test
    public void mallVideoShowsTheGoodsInStagesThenItsLandingPageOffersOneReplayAndTheShop() throws Exception {
        VoiceRoutes.ads(server, "m2").add(0, MallRoutes.mallAdvert("T800", "好物商城", 20f, 3));
        // The video's endless animations (its notes, the turning ad icon) draw frame by frame with the clock.
        ShadowChoreographer.setPaused(true);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://ad.example/T800/goods.mp4"), new ShadowMediaPlayer.MediaInfo(15_000, 0));
        SpeechVoiceManagerTest.Host listener = new SpeechVoiceManagerTest.Host();
        SingleAdDetailResult ad = load(listener, "m2");
        SpeechVoiceTiktokMallIntroduceActivity page = open(SpeechVoiceTiktokMallIntroduceActivity.class, ad).get();
        assertEquals("好物商城", text(page, R.id.xlx_voice_tv_goods_name));
        // The player prepares on a thread of its own, then plays with the clock.
        await(() -> page.videoPlayer.getCurrentPosition() > 0);
        ShadowLooper.idleMainLooper(5300, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, page.mallVideoView.promotionLayout.getVisibility());
        assertEquals("立减20元", text(page, R.id.xlx_voice_tv_goods_promotion));
        assertEquals(View.VISIBLE, page.findViewById(R.id.xlx_voice_tv_skip).getVisibility());
        ShadowLooper.idleMainLooper(4300, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, page.mallVideoView.introduce3Layout.getVisibility());
        assertEquals("6s", text(page, R.id.xlx_voice_tv_count_down));
        page.findViewById(R.id.xlx_voice_cb_mute).performClick();
        assertTrue(page.videoPlayer.isMute());

        // Skip: the bottom popup (page type 3) over the video's frame.
        page.findViewById(R.id.xlx_voice_tv_skip).performClick();
        Intent landing = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(SpeechVoiceTiktokMallBottomPopupLandingActivity.class.getName(), landing.getComponent().getClassName());
        Activity popup = Robolectric.buildActivity(SpeechVoiceTiktokMallBottomPopupLandingActivity.class, landing).setup().get();
        assertEquals("好物商城，正品保障", text(popup, R.id.xlx_voice_tv_goods_introduce));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        popup.findViewById(R.id.xlx_voice_tv_replay).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(popup).getResultCode());

        // The replay: the stages again, skip at once; at its end the landing page has no replay.
        shadowOf(page).receiveResult(landing, Activity.RESULT_OK, null);
        await(() -> page.videoPlayer.getCurrentPosition() > 0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.xlx_voice_tv_skip).getVisibility());
        assertEquals(View.INVISIBLE, page.mallVideoView.promotionLayout.getVisibility());
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        landing = shadowOf(page).getNextStartedActivityForResult().intent;
        assertTrue(landing.getBooleanExtra("EXTRA_FROM_REPLAY", false));
        Activity last = Robolectric.buildActivity(SpeechVoiceTiktokMallBottomPopupLandingActivity.class, landing).setup().get();
        assertEquals(View.GONE, last.findViewById(R.id.xlx_voice_tv_replay).getVisibility());

        // The shop's app isn't installed: its tip, the market, and the server hears of it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        last.findViewById(R.id.xlx_voice_tv_buy).performClick();
        assertEquals("请先安装购物应用", ShadowToast.getTextOfLatestToast());
        assertEquals("market://details?id=com.example.shop", shadowOf(last).getNextStartedActivity().getDataString());
        java.util.List<Object> reports = VoiceRoutes.list(server.user("m2"), "reports");
        await(() -> reports.stream().anyMatch(r -> r.toString().startsWith("/v1/device/advert-open-failed")));
        await(() -> reports.stream().anyMatch(r -> r.toString().startsWith("/v1/ad/click-up")));
        last.findViewById(R.id.xlx_voice_iv_close).performClick();
        assertTrue(listener.closed);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aLoopingMallVideoSlidesItsGoodsInAndOnlyItsSkipOpensTheFullLandingPage() throws Exception {
        Map<String, Object> advert = MallRoutes.mallAdvert("T801", "好物商城", 20f, 1);
        Map<String, Object> goods = (Map<String, Object>) advert.get("advertGoods");
        goods.put("playType", 1);
        goods.put("buyBtnAnimatorType", 1);
        VoiceRoutes.ads(server, "m4").add(0, advert);
        ShadowChoreographer.setPaused(true);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://ad.example/T801/goods.mp4"), new ShadowMediaPlayer.MediaInfo(12_000, 0));
        SpeechVoiceTiktokMallIntroduceActivity page = open(SpeechVoiceTiktokMallIntroduceActivity.class, load(new SpeechVoiceManagerTest.Host(), "m4")).get();
        await(() -> page.videoPlayer.getCurrentPosition() > 0);
        ShadowLooper.idleMainLooper(9500, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, page.mallVideoView.featureGroup.getVisibility());
        assertEquals(View.INVISIBLE, page.mallVideoView.introduce3Layout.getVisibility());

        // The end: the video goes on, skip stays; nothing opens until it is tapped.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals(View.GONE, page.findViewById(R.id.xlx_voice_tv_count_down).getVisibility());
        page.findViewById(R.id.xlx_voice_tv_skip).performClick();
        assertEquals(SpeechVoiceTiktokMallLandingActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}

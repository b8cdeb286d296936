package com.meltara.speech.voicereadsdk.ui.activity;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
        SpeechVoicePagesTest.Host listener = new SpeechVoicePagesTest.Host();
        SingleAdDetailResult ad = load(listener, "m1");
        SpeechVoiceIntroduceWebViewActivity page = open(SpeechVoiceIntroduceWebViewActivity.class, ad).get();
        assertEquals("https://ad.example/T700/lottery/1", shadowOf(page.mWebLoader).getLastLoadedUrl());
        assertEquals("0/2", text(page, R.id.xlx_voice_tv_progress));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, page.mGestureGuide.getVisibility());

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
}

package com.meltara.speech.voicereadsdk.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebViewClient;
import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceManagerTest.Host;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.meltara.speech.voicereadsdk.ui.dialog.LiveAdSuccessDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.net.OverPageRequest;
import app.net.client.BaseCallback;
import server.StubServer;
import server.VoiceRoutes;
import www.lxs.dkrd.Launcher;

import static com.meltara.speech.voicereadsdk.entrance.SpeechVoiceManagerTest.await;
import static com.meltara.speech.voicereadsdk.entrance.SpeechVoiceManagerTest.next;
import static com.meltara.speech.voicereadsdk.entrance.SpeechVoiceManagerTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The introduce and landing pages the voice SDK's page router opens for an advert. FileDownloader
 * keeps its bound service in statics, so these tests get a sandbox of their own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.liulishuo.filedownloader")
public class SpeechVoicePagesTest {

    private StubServer server;
    private boolean downloadBound;

    @Before
    public void startServer() throws Exception {
        server = new StubServer().start();
    }

    @After
    public void stopServer() {
        // The download service would stay bound to this test's application.
        if (downloadBound) {
            FileDownloader.getImpl().unBindService();
        }
        server.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void liveAdCountsTheTimeWatchedInTheLiveRoomThenVerifiesTheReward() throws Exception {
        VoiceRoutes.ads(server, "v1").add(0, VoiceRoutes.liveAdvert("T300", "好物直播间", 20f, 30));
        Host listener = new Host();
        SingleAdDetailResult ad = load(listener, "v1");
        ActivityController<SpeechVoiceLiveAdActivity> live = open(SpeechVoiceLiveAdActivity.class, ad);
        assertEquals("在直播间观看30秒即可领取奖励", text(live.get(), R.id.xlx_voice_tv_tip));

        live.get().findViewById(R.id.xlx_voice_tv_go_live).performClick();
        Intent room = shadowOf(live.get()).getNextStartedActivity();
        assertEquals("https://live.example/room/T300", room.getDataString());
        Map<String, Object> clicked = (Map<String, Object>) server.user("v1").computeIfAbsent("clicked", k -> new java.util.concurrent.ConcurrentHashMap<>());
        await(() -> clicked.containsKey(ad.logId));

        // Back too soon: the tip tells the seconds the server still wants.
        live.pause().resume();
        await(() -> text(live.get(), R.id.xlx_voice_tv_tip).matches("在直播间观看(29|30)秒即可领取奖励"));
        assertEquals(null, listener.verifiedLogId);

        clicked.put(ad.logId, System.currentTimeMillis() - 31_000);
        live.pause().resume();
        await(() -> listener.verifiedLogId != null);
        assertEquals(ad.logId, listener.verifiedLogId);
        assertTrue(live.get().isFinishing());
        ActivityController<Activity> success = next(live.get());
        assertTrue(success.get() instanceof LiveAdSuccessDialog);
        assertEquals("100金币", text(success.get(), R.id.xlx_voice_tv_reward_count));
        success.get().findViewById(R.id.xlx_voice_tv_confirm).performClick();
        assertTrue(listener.closed);
        List<Object> reports = VoiceRoutes.list(server.user("v1"), "reports");
        assertTrue(reports.stream().anyMatch(r -> r.toString().startsWith("/v1/ad/click-up") && r.toString().contains("\"fromPage\":\"3\"")));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void browsePageAsksForScrollsThenCountsTheStayAndTheServerVerifiesIt() throws Exception {
        VoiceRoutes.ads(server, "v2").add(0, VoiceRoutes.browseAdvert("T400", "惠购商城", 20f, 2, 10));
        Host listener = new Host();
        SingleAdDetailResult ad = load(listener, "v2");
        ActivityController<SpeechVoiceBrowseWebViewActivity> browse = open(SpeechVoiceBrowseWebViewActivity.class, ad);
        SpeechVoiceBrowseWebViewActivity page = browse.get();
        assertEquals("浏览10秒可领取奖励", text(page, R.id.xlx_voice_tv_count_down));
        WebViewClient client = page.mWebView.getWebViewClient();
        client.onPageStarted(page.mWebView, "https://ad.example/T400/page", null);
        client.onPageFinished(page.mWebView, "https://ad.example/T400/page?from=sdk");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("向上滑动浏览，还需滑动2次", text(page, R.id.xlx_voice_tv_slide_tip));

        // Two upward scrolls do the scroll task; letting go starts the stay countdown.
        long t = SystemClock.uptimeMillis();
        page.mWebView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 900, 0));
        page.mWebView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 700, 0));
        page.mWebView.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 500, 0));
        page.mWebView.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 500, 0));
        assertEquals(View.GONE, page.findViewById(R.id.xlx_voice_tv_slide_tip).getVisibility());
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
        assertEquals("浏览7秒可领取奖励", text(page, R.id.xlx_voice_tv_count_down));

        // Quitting early: the dialog holds the countdown, continuing lets it run on.
        page.findViewById(R.id.xlx_voice_iv_close).performClick();
        Dialog keep = ShadowDialog.getLatestDialog();
        assertEquals("继续浏览7秒", ((TextView) keep.findViewById(R.id.xlx_voice_tv_confirm)).getText().toString());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("浏览7秒可领取奖励", text(page, R.id.xlx_voice_tv_count_down));
        keep.findViewById(R.id.xlx_voice_confirm_click).performClick();
        assertFalse(keep.isShowing());

        Map<String, Object> viewed = (Map<String, Object>) server.user("v2").get("viewed");
        viewed.put(ad.logId, System.currentTimeMillis() - 11_000);
        ShadowLooper.idleMainLooper(7500, TimeUnit.MILLISECONDS);
        await(() -> listener.verifiedLogId != null);
        assertEquals(ad.logId, listener.verifiedLogId);
        assertEquals("奖励已到账", text(page, R.id.xlx_voice_tv_count_down));
        page.findViewById(R.id.xlx_voice_iv_close).performClick();
        assertTrue(listener.closed);
    }

    @Test
    public void appInfoPageShowsTheAppAndItsPermissionsAndDownloadsItToInstall() throws Exception {
        Map<String, Object> advert = VoiceRoutes.ads(server, "v3").get(0);
        advert.put("tagId", "T500");
        advert.put("adId", "A500");
        advert.put("packageName", "com.example.t500");
        advert.put("downloadUrl", "https://ad.example/apk/T500.apk");
        Map<String, Object> info = new java.util.HashMap<>();
        info.put("hasAdvertAppInfo", true);
        info.put("adAppInfoShowType", "sdk");
        info.put("downloadButtonText", "立即下载");
        info.put("appVersion", "2.1.0");
        info.put("developer", "示例科技");
        info.put("permissions", java.util.Arrays.asList("读取手机状态", "访问网络"));
        advert.put("advertAppInfo", info);
        Host listener = new Host();
        SingleAdDetailResult ad = load(listener, "v3");
        Activity host = Launcher.host();
        SpeechVoiceAppInfoActivity.start(host, ad, false);
        ActivityController<Activity> page = next(host);
        assertEquals("版本 2.1.0", text(page.get(), R.id.xlx_voice_tv_app_version));
        assertEquals("立即下载", text(page.get(), R.id.xlx_voice_tv_download));

        page.get().findViewById(R.id.xlx_voice_tv_permission).performClick();
        ActivityController<Activity> permissions = next(page.get());
        assertEquals("读取手机状态\n访问网络", text(permissions.get(), R.id.xlx_voice_tv_permission));
        Application app = bindDownloadService();
        permissions.get().findViewById(R.id.xlx_voice_tv_download).performClick();
        assertTrue(permissions.get().isFinishing());

        // The download runs from the stand-in server; the info page's button follows it, then the install asks.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertTrue(install.getDataString().startsWith("content://www.lxs.dkrd.SpeechFileProvider/"));
        assertEquals(100, ((ProgressBar) page.get().findViewById(R.id.xlx_voice_download_progress)).getProgress());
        assertEquals("立即下载", text(page.get(), R.id.xlx_voice_tv_download));
        assertTrue(VoiceRoutes.list(server.user(""), "downloads").contains("T500"));
        List<Object> reports = VoiceRoutes.list(server.user("v3"), "reports");
        await(() -> reports.stream().anyMatch(r -> r.toString().startsWith("/v1/ad/notify-download-end")));
    }

    @Test
    public void clockLandingShowsTheServersOverPageAndItsButtonStartsTheDownload() throws Exception {
        Map<String, Object> advert = VoiceRoutes.ads(server, "v4").get(0);
        advert.put("tagId", "T600");
        advert.put("adId", "A600");
        advert.put("packageName", "com.example.t600");
        advert.put("downloadUrl", "https://ad.example/apk/T600.apk");
        Host listener = new Host();
        SingleAdDetailResult ad = load(listener, "v4");
        OverPageResult[] overPage = new OverPageResult[1];
        new OverPageRequest().request(ad.logId, new BaseCallback<OverPageResult>() {
            @Override
            public void onSuccess(OverPageResult result) {
                overPage[0] = result;
            }
        });
        await(() -> overPage[0] != null);
        Intent intent = new Intent(Launcher.host(), SpeechVoiceClockLandingActivity.class);
        intent.putExtra("ad_detail", ad);
        intent.putExtra("data", overPage[0]);
        SpeechVoiceClockLandingActivity page = Robolectric.buildActivity(SpeechVoiceClockLandingActivity.class, intent).setup().get();
        RecyclerView steps = page.findViewById(R.id.xlx_voice_progress_recycler);
        assertEquals(2, steps.getAdapter().getItemCount());
        assertEquals("体验30秒", ((TextView) steps.getChildAt(1).findViewById(R.id.xlx_voice_tv_progress_title)).getText().toString());
        assertEquals(3, ((RecyclerView) page.findViewById(R.id.xlx_voice_keyword_recycler)).getAdapter().getItemCount());

        bindDownloadService();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Leaving before the download asks to download first; its confirm starts it.
        page.findViewById(R.id.xlx_voice_iv_close).performClick();
        Dialog retain = ShadowDialog.getLatestDialog();
        assertEquals("下载极速浏览器", ((TextView) retain.findViewById(R.id.xlx_voice_tv_confirm)).getText().toString());
        retain.findViewById(R.id.xlx_voice_tv_confirm).performClick();
        assertFalse(retain.isShowing());
        await(() -> VoiceRoutes.list(server.user(""), "downloads").contains("T600"));

        TextView button = page.findViewById(R.id.xlx_voice_tv_download);
        assertEquals("下载极速浏览器", button.getText().toString());
        button.performClick();
        // The steps tick over, then settle.
        assertTrue(page.progressAdapter.animated);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals("领取奖励", ((TextView) steps.getChildAt(1).findViewById(R.id.xlx_voice_tv_progress_title)).getText().toString());
        ShadowLooper.idleMainLooper(1200, TimeUnit.MILLISECONDS);
        assertFalse(page.progressAdapter.animated);
        // With the download under way, leaving closes the advert.
        page.findViewById(R.id.xlx_voice_iv_close).performClick();
        assertTrue(listener.closed);
    }

    @Test
    public void popupLandingFetchesItsOverPageAndAnH5DownloadOpensTheAdvertisersPage() throws Exception {
        VoiceRoutes.ads(server, "v5").get(0).put("downloadMethod", "1");
        SingleAdDetailResult ad = load(new Host(), "v5");
        Intent intent = new Intent(Launcher.host(), SpeechVoicePopupFuzzyLandingActivity.class);
        intent.putExtra("data", ad);
        SpeechVoicePopupFuzzyLandingActivity page = Robolectric.buildActivity(SpeechVoicePopupFuzzyLandingActivity.class, intent).setup().get();
        await(() -> text(page, R.id.xlx_voice_tv_download).length() > 0);
        assertEquals("下载极速浏览器", text(page, R.id.xlx_voice_tv_download));
        assertNotNull(page.getIntent().getParcelableExtra("over_page_data"));

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        page.findViewById(R.id.xlx_voice_tv_download).performClick();
        ActivityController<Activity> web = next(page);
        assertTrue(web.get() instanceof SpeechWebViewActivity);
        assertEquals("https://ad.example/apk/T100.apk", shadowOf(((SpeechWebViewActivity) web.get()).webView).getLastLoadedUrl());
        // the microphone goes to the page's own origin only
        assertTrue(SpeechVoiceLivePagesTest.micGranted(((SpeechWebViewActivity) web.get()).webView, "https://ad.example/"));
        assertFalse(SpeechVoiceLivePagesTest.micGranted(((SpeechWebViewActivity) web.get()).webView, "https://other.example/"));
        List<Object> reports = VoiceRoutes.list(server.user("v5"), "reports");
        await(() -> reports.stream().anyMatch(r -> r.toString().startsWith("/v1/ad/click-up")));
    }

    /** FileDownloader's service, as Android would bind it for the download. */
    private Application bindDownloadService() {
        Application app = RuntimeEnvironment.getApplication();
        FileDownloadService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FileDownloadService.SeparateProcessService.class), service.onBind(new Intent()));
        downloadBound = true;
        return app;
    }

    /** Loads and shows the user's first advert as the host does; gives the advert the ask page got. */
    static SingleAdDetailResult load(Host listener, String userId) throws Exception {
        Activity host = Launcher.host();
        SpeechVoiceSdk.getAdManger().loadVoiceAd(host, new AdSlot.Builder().resourceId("").setUserId(userId).build(), listener);
        await(() -> listener.loadedEcpm != null);
        SpeechVoiceSdk.getAdManger().showVoiceAd(host, listener);
        Intent enter = shadowOf(host).getNextStartedActivity();
        return enter.getParcelableExtra("data");
    }

    /** Opens a page of the advert with the extras the page router gives it. */
    static <T extends Activity> ActivityController<T> open(Class<T> page, SingleAdDetailResult ad) throws Exception {
        Intent intent = new Intent(Launcher.host(), page);
        intent.putExtra("EXTRA_PAGE_COUNT", 1);
        intent.putExtra("data", ad);
        return Robolectric.buildActivity(page, intent).setup();
    }
}

package com.meltara.speech.voicereadsdk.ui.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.webkit.PermissionRequest;
import android.webkit.WebView;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceManagerTest;
import com.meltara.speech.dialog.PermissionDialog;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoDataInfo;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.net.OverPageRequest;
import app.net.client.BaseCallback;
import server.LiveRoutes;
import server.StubServer;
import server.VoiceRoutes;
import speech.url.SdkUrl;
import www.lxs.dkrd.Launcher;

import static com.meltara.speech.voicereadsdk.entrance.SpeechVoiceManagerTest.await;
import static com.meltara.speech.voicereadsdk.entrance.SpeechVoiceManagerTest.next;
import static com.meltara.speech.voicereadsdk.entrance.SpeechVoiceManagerTest.text;
import static com.meltara.speech.voicereadsdk.ui.activity.SpeechVoicePagesTest.load;
import static com.meltara.speech.voicereadsdk.ui.activity.SpeechVoicePagesTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The web-location and clock-popup landing pages and the live rooms, started as the page router
 * starts them. FileDownloader keeps its bound service in statics, where only the first binding hears
 * a download end: a sandbox apart from the other page tests, with the web landing, which waits
 * for the end, first.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.liulishuo.filedownloader", "speech.url"})
public class SpeechVoiceLivePagesTest {

    private StubServer server;
    private boolean downloadBound;

    @Before
    public void startServer() throws Exception {
        server = new StubServer().start();
    }

    @After
    public void stopServer() {
        if (downloadBound) {
            FileDownloader.getImpl().unBindService();
        }
        server.stop();
    }

    @Test
    public void landingWebPageGivesItsScriptTheAdvertAndDownloadsTheAppWithProgressEvents() throws Exception {
        SpeechVoiceManagerTest.Host listener = new SpeechVoiceManagerTest.Host();
        SingleAdDetailResult ad = load(listener, "w1");
        Activity host = Launcher.host();
        SpeechWebLocationActivity.start(host, SdkUrl.buildUrl(), ad, overPage(ad).getRawData(), true);
        SpeechWebLocationActivity page = (SpeechWebLocationActivity) next(host).get();
        assertEquals(server.baseUrl() + "/landing/index.html", shadowOf(page.webView).getLastLoadedUrl());
        assertEquals("极速浏览器", page.titleBar.getTitle().toString());
        SpeechWebLocationActivity.JsBridge bridge = (SpeechWebLocationActivity.JsBridge) shadowOf(page.webView).getJavascriptInterface("xlxVoice");
        assertTrue(bridge.getOverPageData().contains("\"buttonMsg\":\"下载极速浏览器\""));
        // The microphone goes to the page's own origin only.
        assertTrue(micGranted(page.webView, server.baseUrl() + "/"));
        assertFalse(micGranted(page.webView, "https://other.example/"));

        bindDownloadService();
        bridge.download();
        // The script hears the download's progress, then its end.
        await(() -> String.valueOf(shadowOf(page.webView).getLastEvaluatedJavascript()).matches("download_result\\(\\{.*\"progress\":\"100\",\"complete\":true\\}\\)"));
        assertTrue(VoiceRoutes.list(server.user(""), "downloads").contains("T100"));
        page.onBackPressed();
        assertTrue(listener.closed);
    }

    /** Whether the page's chrome client grants the microphone to a page of this origin. */
    static boolean micGranted(WebView view, String origin) {
        MicRequest request = new MicRequest(origin);
        shadowOf(view).getWebChromeClient().onPermissionRequest(request);
        return request.granted;
    }

    /** A page's request for the microphone. */
    private static class MicRequest extends PermissionRequest {
        private final Uri origin;
        boolean granted;

        MicRequest(String origin) {
            this.origin = Uri.parse(origin);
        }

        @Override
        public Uri getOrigin() {
            return origin;
        }

        @Override
        public String[] getResources() {
            return new String[]{RESOURCE_AUDIO_CAPTURE};
        }

        @Override
        public void grant(String[] resources) {
            granted = true;
        }

        @Override
        public void deny() {
        }
    }

    @Test
    public void popupClockLandingShowsTheOverPageOverThePosterAndItsButtonStartsTheDownload() throws Exception {
        // Another app than the web landing's: the sandbox keeps each app's downloader.
        Map<String, Object> advert = VoiceRoutes.ads(server, "w2").get(0);
        advert.put("tagId", "T201");
        advert.put("adId", "A201");
        advert.put("packageName", "com.example.t201");
        advert.put("downloadUrl", "https://ad.example/apk/T201.apk");
        SpeechVoiceManagerTest.Host listener = new SpeechVoiceManagerTest.Host();
        SingleAdDetailResult ad = load(listener, "w2");
        Intent intent = new Intent(Launcher.host(), SpeechVoiceClockPopupWindowLandingActivity.class);
        intent.putExtra("data", overPage(ad));
        intent.putExtra("single_detail", ad);
        intent.putExtra("poster_bg", "");
        Activity page = Robolectric.buildActivity(SpeechVoiceClockPopupWindowLandingActivity.class, intent).setup().get();
        assertEquals(3, ((RecyclerView) page.findViewById(R.id.xlx_voice_keyword_recycler)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.xlx_voice_progress_recycler)).getAdapter().getItemCount());
        assertEquals("下载极速浏览器", text(page, R.id.xlx_voice_tv_download));

        bindDownloadService();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        page.findViewById(R.id.xlx_voice_tv_download).performClick();
        await(() -> VoiceRoutes.list(server.user(""), "downloads").contains("T201"));
        List<Object> reports = VoiceRoutes.list(server.user("w2"), "reports");
        await(() -> reports.stream().anyMatch(r -> r.toString().startsWith("/v1/ad/click-up")));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void liveRoomPlaysPollsTheChatTakesAMessageAndCountsTheTimeWatchedUntilTheServerVerifiesIt() throws Exception {
        VoiceRoutes.ads(server, "w3").add(0, LiveRoutes.liveRoomAdvert("T700", "好物", 1, 30));
        SpeechVoiceManagerTest.Host listener = new SpeechVoiceManagerTest.Host();
        SingleAdDetailResult ad = load(listener, "w3");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        SpeechVoiceLiveVideoStyle1Activity room = open(SpeechVoiceLiveVideoStyle1Activity.class, ad).get();
        await(() -> room.commentAdapter.getItemCount() == 1);
        assertEquals("好物直播间", text(room, R.id.xlx_voice_tv_live_name));
        assertEquals("1人观看", text(room, R.id.xlx_voice_tv_watch_count));
        assertTrue(((LiveVideoDataInfo.ImListDTO) room.commentAdapter.data.get(0)).getMsg().startsWith("欢迎"));

        // A message the user sends comes back with the next poll.
        room.sendMsgEdit.setText("主播好");
        room.findViewById(R.id.xlx_voice_tv_send).performClick();
        await(() -> room.commentAdapter.getItemCount() == 2);
        LiveVideoDataInfo.ImListDTO sent = (LiveVideoDataInfo.ImListDTO) room.commentAdapter.data.get(1);
        assertEquals("主播好", sent.getMsg());
        assertEquals("", room.sendMsgEdit.getText().toString());

        // The player's time passes the room's 30 s, but the server has seen less: the countdown goes on.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        await(() -> text(room, R.id.xlx_voice_tv_count_down).matches("[1-3]?[0-9]s后领奖"));
        assertEquals(null, listener.verifiedLogId);

        Map<String, Object> watching = (Map<String, Object>) server.user("w3").get("watching");
        watching.put(ad.adId, System.currentTimeMillis() - 31_000);
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        await(() -> listener.verifiedLogId != null);
        assertEquals(ad.logId, listener.verifiedLogId);
        assertEquals("已获得奖励", text(room, R.id.xlx_voice_tv_count_down));
        // The advert's download button tells the room's server who last went to download.
        assertEquals("下载好物", text(room, R.id.xlx_voice_tv_download));
        bindDownloadService();
        room.findViewById(R.id.xlx_voice_tv_download).performClick();
        List<Object> reports = VoiceRoutes.list(server.user("w3"), "reports");
        await(() -> reports.stream().anyMatch(r -> r.toString().startsWith("/v1/live/user-last-download") && r.toString().contains(ad.logId)));
        // the button fills as the app downloads, then reads as the page says
        await(() -> VoiceRoutes.list(server.user(""), "downloads").contains("T700"));
        String button = overPage(ad).getAppButton();
        await(() -> text(room, R.id.xlx_voice_tv_download).equals(button));
        room.findViewById(R.id.xlx_voice_iv_close).performClick();
        assertTrue(listener.closed);
    }

    @Test
    public void liveRoomWhoseDataFailsToLoadOffersAReloadThatOpensTheRoom() throws Exception {
        Map<String, Object> advert = LiveRoutes.liveRoomAdvert("T800", "好物", 3, 30);
        List<Map<String, Object>> ads = VoiceRoutes.ads(server, "w4");
        ads.add(0, advert);
        SingleAdDetailResult ad = load(new SpeechVoiceManagerTest.Host(), "w4");
        ads.remove(advert);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        SpeechVoiceLiveVideoStyle3Activity room = open(SpeechVoiceLiveVideoStyle3Activity.class, ad).get();
        await(() -> ShadowDialog.getLatestDialog() instanceof PermissionDialog);
        PermissionDialog failed = (PermissionDialog) ShadowDialog.getLatestDialog();
        assertEquals("直播间数据加载失败，请检查网络连接状态", failed.contentText.getText().toString());

        ads.add(0, advert);
        failed.confirmButton.performClick();
        await(() -> text(room, R.id.xlx_voice_tv_live_name).equals("好物直播间"));
        assertFalse(failed.isShowing());
    }

    private static OverPageResult overPage(SingleAdDetailResult ad) throws Exception {
        OverPageResult[] overPage = new OverPageResult[1];
        new OverPageRequest().request(ad.logId, new BaseCallback<OverPageResult>() {
            @Override
            public void onSuccess(OverPageResult result) {
                overPage[0] = result;
            }
        });
        await(() -> overPage[0] != null);
        return overPage[0];
    }

    /** FileDownloader's service, as Android would bind it for the download. */
    private void bindDownloadService() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        FileDownloadService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FileDownloadService.SeparateProcessService.class), service.onBind(new Intent()));
        downloadBound = true;
    }
}

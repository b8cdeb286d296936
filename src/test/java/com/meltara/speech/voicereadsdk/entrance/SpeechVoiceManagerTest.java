package com.meltara.speech.voicereadsdk.entrance;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.meltara.speech.animation.CrashReporter;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.StubServer;
import server.VoiceRoutes;
import www.lxs.dkrd.Launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SpeechVoiceManagerTest {

    private StubServer server;

    /** Plays the host's task 15: loads, shows, and keeps what the SDK tells it. */
    public static class Host extends SimpleVoiceAdListener implements VoiceAdLoadListener {
        public Float loadedEcpm;
        public Integer loadError;
        public String verifiedLogId;
        public boolean closed;

        @Override
        public void onAdLoadSuccess(float ecpm, int rewardSize, int taskType) {
            loadedEcpm = ecpm;
        }

        @Override
        public void onAdLoadError(int code, String message) {
            loadError = code;
        }

        @Override
        public void onRewardVerify(String logId, float icpm, int stepNum, boolean multipleReward) {
            verifiedLogId = logId;
        }

        @Override
        public void onAdClose() {
            closed = true;
        }
    }

    @Before
    public void startServer() throws Exception {
        server = new StubServer().start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void loadShowConfirmExperienceAndVerifyReward() throws Exception {
        Activity host = Launcher.host();
        Host listener = new Host();
        List<Map<String, Object>> ads = VoiceRoutes.ads(server, "u1");
        Map<String, Object> experience = ads.get(0);
        SpeechVoiceSdk.getAdManger().loadVoiceAd(host, new AdSlot.Builder().resourceId("").setUserId("u1").build(), listener);
        await(() -> listener.loadedEcpm != null);
        assertEquals(20f, listener.loadedEcpm, 0f);

        SpeechVoiceSdk.getAdManger().showVoiceAd(host, listener);
        ActivityController<Activity> enter = next(host);
        await(() -> text(enter.get(), R.id.xlx_voice_tv_tip).length() > 0);
        assertEquals("100", text(enter.get(), R.id.xlx_voice_tv_reward_count));
        assertEquals("金币", text(enter.get(), R.id.xlx_voice_tv_reward_unit));
        assertEquals("去注册 领100金币", text(enter.get(), R.id.xlx_voice_tv_confirm));

        enter.get().findViewById(R.id.xlx_voice_tv_confirm).performClick();
        ActivityController<Activity> single = next(enter.get());
        assertEquals("体验30秒即可领取奖励", text(single.get(), R.id.xlx_voice_tv_tip));
        // The advertised app isn't installed: it downloads, with its notification, and asks to be installed.
        Application app = RuntimeEnvironment.getApplication();
        FileDownloadService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FileDownloadService.SeparateProcessService.class), service.onBind(new Intent()));
        single.get().findViewById(R.id.xlx_voice_tv_confirm).performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertTrue(install.getDataString().startsWith("content://www.lxs.dkrd.SpeechFileProvider/"));
        assertEquals(1, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
        await(() -> VoiceRoutes.list(server.user("u1"), "events").contains("install_start_monitor"));
        assertEquals("安装", text(single.get(), R.id.xlx_voice_tv_confirm));

        // Once it is installed, the SDK reports the install and opens the app.
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.example.t100";
        launcher.activityInfo.name = "com.example.t100.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.t100"), launcher);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.t100")));
        ShadowLooper.idleMainLooper();
        assertEquals("com.example.t100.Main", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        List<Object> reports = VoiceRoutes.list(server.user("u1"), "reports");
        await(() -> reports.stream().anyMatch(r -> r.toString().startsWith("/v1/ad/notify-install-success")));

        // Back too early: the server still wants the task's time, and no reward is given.
        single.pause().resume();
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).matches("再体验[1-3][0-9]秒即可领取奖励"));
        assertEquals(null, listener.verifiedLogId);

        experience.put("taskNeedSeconds", 0);
        single.pause().resume();
        await(() -> listener.verifiedLogId != null);
        assertTrue(listener.verifiedLogId.startsWith("L"));
        assertEquals("领取奖励", text(single.get(), R.id.xlx_voice_tv_confirm));
        // The advert stays answerable after its reward, till it is closed.
        assertTrue(ads.contains(experience));

        // the button takes one click in 800 ms, and the download's click may be closer than that
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        single.get().findViewById(R.id.xlx_voice_tv_confirm).performClick();
        assertTrue(listener.closed);
        assertTrue(single.get().isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void boostedAskPageCountsUpBeforeTheUserMayGoOn() throws Exception {
        Activity host = Launcher.host();
        Map<String, Object> ad = VoiceRoutes.ads(server, "u3").get(0);
        ad.put("readingNoRewardShowModel", 2);
        Map<String, Object> boost = new HashMap<>();
        boost.put("increaseRewardStatus", 1);
        boost.put("expiredCountdown", 600);
        boost.put("increaseIcpm", 10);
        ad.put("increaseRewardConfig", boost);
        Map<String, Object> rewards = new HashMap<>((Map<String, Object>) ad.get("rewardMap"));
        rewards.put("10.0", Collections.singletonMap("rewardCount", 50));
        ad.put("rewardMap", rewards);
        Host listener = new Host();
        ActivityController<Activity> enter = loadAndShow(host, "u3", listener);
        await(() -> enter.get().findViewById(R.id.xlx_voice_tv_confirm).isEnabled());
        assertEquals("100", text(enter.get(), R.id.xlx_voice_tv_reward_count));
        assertTrue(text(enter.get(), R.id.xlx_voice_tv_expand_count_down).endsWith("后膨胀奖励失效"));
    }

    @Test
    public void aBoostThatRunsOutIsReportedAndClosesTheAdvert() throws Exception {
        Activity host = Launcher.host();
        Map<String, Object> boost = new HashMap<>();
        boost.put("increaseRewardStatus", 1);
        boost.put("expiredCountdown", 5);
        boost.put("expiredDialogTitle", "膨胀奖励已失效");
        VoiceRoutes.ads(server, "u6").get(0).put("increaseRewardConfig", boost);
        Host listener = new Host();
        loadAndShow(host, "u6", listener);
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        Dialog expired = ShadowDialog.getLatestDialog();
        assertEquals("膨胀奖励已失效", ((TextView) expired.findViewById(R.id.xlx_voice_tv_title)).getText().toString());
        expired.findViewById(R.id.xlx_voice_confirm_click).performClick();
        assertTrue(listener.closed);
        List<Object> reports = VoiceRoutes.list(server.user("u6"), "reports");
        await(() -> reports.stream().anyMatch(r -> r.toString().startsWith("/v1/ad/increase-reward-overdue")));
    }

    @Test
    public void givingUpAnOfferShowsTheNextAdvert() throws Exception {
        Activity host = Launcher.host();
        List<Map<String, Object>> ads = VoiceRoutes.ads(server, "u4");
        ads.add(1, ads.remove(0));
        Host listener = new Host();
        ActivityController<Activity> offer = loadAndShow(host, "u4", listener);
        assertEquals("继续领取记账本奖励", text(offer.get(), R.id.xlx_voice_tv_confirm));
        await(() -> text(offer.get(), R.id.xlx_voice_tv_tip).length() > 0);
        offer.get().findViewById(R.id.xlx_voice_tv_give_up).performClick();
        assertEquals("60金币已被您放弃，正在重新获取语音红包", ShadowToast.getTextOfLatestToast());
        await(() -> shadowOf(offer.get()).peekNextStartedActivity() != null);
        assertTrue(offer.get().isFinishing());
        assertEquals("T100", ((SingleAdDetailResult) next(offer.get()).get().getIntent().getParcelableExtra("data")).tagId);
        assertTrue(ads.stream().noneMatch(ad -> "T200".equals(ad.get("tagId"))));
    }

    @Test
    public void quittingAnOfferClosesItUntilTheServerCountsTooManyClosesThenAsksToKeepIt() throws Exception {
        Activity host = Launcher.host();
        // A store of the offer alone, so that each load gives it again.
        VoiceRoutes.ads(server, "u5").removeIf(ad -> !"T200".equals(ad.get("tagId")));
        Host listener = new Host();
        ActivityController<Activity> offer = loadAndShow(host, "u5", listener);
        await(() -> text(offer.get(), R.id.xlx_voice_tv_tip).length() > 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        offer.get().findViewById(R.id.xlx_voice_iv_back).performClick();
        assertTrue(listener.closed);
        assertTrue(offer.get().isFinishing());
        await(() -> Integer.valueOf(1).equals(((Map<?, ?>) server.user("u5").get("closes")).get("T200")));

        ActivityController<Activity> again = loadAndShow(host, "u5", listener);
        await(() -> text(again.get(), R.id.xlx_voice_tv_tip).length() > 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        listener.closed = false;
        again.get().findViewById(R.id.xlx_voice_iv_back).performClick();
        assertFalse(listener.closed);
        Dialog keep = ShadowDialog.getLatestDialog();
        assertEquals("奖励即将失效", ((TextView) keep.findViewById(R.id.xlx_voice_tv_title)).getText().toString());
        keep.findViewById(R.id.xlx_voice_confirm_click).performClick();
        await(() -> shadowOf(again.get()).peekNextStartedActivity() != null);
        assertEquals("T200", ((SingleAdDetailResult) next(again.get()).get().getIntent().getParcelableExtra("data")).tagId);
    }

    @Test
    public void loadWithNoAdvertReachesLoadError() throws Exception {
        Activity host = Launcher.host();
        VoiceRoutes.ads(server, "u2").clear();
        Host listener = new Host();
        SpeechVoiceSdk.getAdManger().loadVoiceAd(host, new AdSlot.Builder().resourceId("").setUserId("u2").build(), listener);
        await(() -> listener.loadError != null);
        assertEquals(4001, (int) listener.loadError);
        assertTrue(server.user("u2").get("device").toString().matches("[0-9a-f-]{32,36}"));
        SpeechVoiceSdk.getAdManger().showVoiceAd(host, listener);
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void theAppStartInstallsTheCrashReporterThatUploadsSdkCrashes() throws Exception {
        CrashReporter reporter = (CrashReporter) Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> handedOn = new ArrayList<>();
        reporter.defaultHandler = (t, e) -> handedOn.add(e);
        reporter.uncaughtException(Thread.currentThread(), new IllegalStateException("com.meltara.speech.voicereadsdk.ui failed"));
        reporter.uncaughtException(Thread.currentThread(), new IllegalStateException("host failed"));
        AdSlot slot = SpeechVoiceSdk.getAdManger().getAdSlot();
        List<Object> errors = VoiceRoutes.list(server.user(slot == null ? "" : slot.getUserId()), "errors");
        await(() -> errors.size() == 1);
        assertTrue(errors.get(0).toString().contains("\"type\":2"));
        assertTrue(errors.get(0).toString().contains("ui failed"));
        assertEquals(2, handedOn.size());
    }

    private static ActivityController<Activity> loadAndShow(Activity host, String userId, Host listener) throws Exception {
        listener.loadedEcpm = null;
        SpeechVoiceSdk.getAdManger().loadVoiceAd(host, new AdSlot.Builder().resourceId("").setUserId(userId).build(), listener);
        await(() -> listener.loadedEcpm != null);
        SpeechVoiceSdk.getAdManger().showVoiceAd(host, listener);
        return next(host);
    }

    public static ActivityController<Activity> next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        @SuppressWarnings("unchecked")
        ActivityController<Activity> controller = (ActivityController<Activity>) Robolectric.buildActivity(type, intent).setup();
        return controller;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(condition.getAsBoolean());
    }
}

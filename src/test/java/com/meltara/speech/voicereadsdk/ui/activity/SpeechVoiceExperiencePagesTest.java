package com.meltara.speech.voicereadsdk.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceManagerTest;
import com.meltara.speech.adapter.RedPacketProgressAdapter;
import com.meltara.speech.dialog.RewardExperienceGuideDialog;
import com.meltara.speech.util.AppDownloader;
import com.meltara.speech.util.PrefsHelper;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.MultipleRewardAdResult;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageRewardList;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.meltara.speech.voicereadsdk.bean.AdSlot;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The experience-task pages: the multiple-reward landing page with its guide and the page that
 * asks to keep at the task, the reservation page and the screenshot upload page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.liulishuo.filedownloader")
public class SpeechVoiceExperiencePagesTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer().start();
        // Each test has an application of its own: no downloader or preferences of an earlier one's.
        AppDownloader.INSTANCES.clear();
        PrefsHelper.prefs = null;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void landingLeadsThroughTheGuideToTheAppThenTheServerChecksTheTaskAndTheRewardIsVerified() throws Exception {
        Map<String, Object> experience = VoiceRoutes.ads(server, "e1").get(0);
        SpeechVoiceManagerTest.Host listener = new SpeechVoiceManagerTest.Host();
        SingleAdDetailResult ad = SpeechVoicePagesTest.load(listener, "e1");
        installed("com.example.t100");
        Intent intent = new Intent(Launcher.host(), SpeechVoiceMultipleRewardLandingActivity.class);
        intent.putExtra("data", ad);
        OverPageResult[] overPage = new OverPageResult[1];
        new OverPageRequest().request(ad.logId, new BaseCallback<OverPageResult>() {
            @Override
            public void onSuccess(OverPageResult result) {
                overPage[0] = result;
            }
        });
        await(() -> overPage[0] != null);
        intent.putExtra("OVER_PAGE_DATA", overPage[0]);
        ActivityController<SpeechVoiceMultipleRewardLandingActivity> landing = Robolectric.buildActivity(SpeechVoiceMultipleRewardLandingActivity.class, intent).setup();
        SpeechVoiceMultipleRewardLandingActivity page = landing.get();
        await(() -> text(page, R.id.xlx_voice_tv_tip).length() > 0);
        assertEquals("体验极速浏览器即可领取奖励", text(page, R.id.xlx_voice_tv_tip));
        assertEquals("100", text(page, R.id.xlx_voice_tv_reward_count));
        assertEquals(3, ((RecyclerView) page.findViewById(R.id.xlx_voice_keyword_recycler)).getAdapter().getItemCount());
        assertEquals("体验30秒", ((OverPageRewardList) ((RedPacketProgressAdapter) ((RecyclerView) page.findViewById(R.id.xlx_voice_progress_recycler)).getAdapter()).data.get(1)).getMessage());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // The first tap opens the experience guide; its button goes on to the app.
        page.findViewById(R.id.xlx_voice_tv_confirm).performClick();
        ShadowActivity.IntentForResult forGuide = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(273, forGuide.requestCode);
        shadowOf(page).getNextStartedActivity();
        SpeechVoiceMultipleRewardExperienceGuideActivity guide = Robolectric.buildActivity(SpeechVoiceMultipleRewardExperienceGuideActivity.class, forGuide.intent).setup().get();
        RecyclerView materials = guide.findViewById(R.id.xlx_voice_recycler_view);
        await(() -> materials.getAdapter() != null);
        assertEquals("下载并打开极速浏览器，体验30秒后返回领取奖励", text(guide, R.id.xlx_voice_tv_guide_tip));
        assertEquals(2, materials.getAdapter().getItemCount());
        guide.findViewById(R.id.xlx_voice_tv_confirm).performClick();
        assertTrue(guide.isFinishing());
        shadowOf(page).receiveResult(forGuide.intent, Activity.RESULT_OK, null);
        Application app = RuntimeEnvironment.getApplication();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("com.example.t100.Main", shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Back too soon: the task's progress; its button goes back to the app after the jump overlay.
        landing.pause().resume();
        await(() -> ShadowDialog.getLatestDialog() instanceof RewardExperienceGuideDialog);
        RewardExperienceGuideDialog progress = (RewardExperienceGuideDialog) ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(progress.remainingTimesText.getText().toString().matches("剩余(29|30)秒"));
        progress.receiveButton.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().matches("再体验(29|30)秒即可领取"));
        progress.confirmButton.performClick();
        assertEquals(View.VISIBLE, progress.maskView.getVisibility());
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertEquals("com.example.t100.Main", shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Back too soon again: closing the progress asks to keep at it.
        landing.pause().resume();
        await(() -> ShadowDialog.getLatestDialog() != progress);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ShadowDialog.getLatestDialog().findViewById(R.id.xlx_voice_iv_close).performClick();
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        ActivityController<Activity> mission = next(page);
        await(() -> text(mission.get(), R.id.xlx_voice_tv_title).length() > 0);
        assertTrue(text(mission.get(), R.id.xlx_voice_tv_title).matches("再体验[1-3][0-9]秒即可领取奖励"));
        mission.get().findViewById(R.id.xlx_voice_tv_confirm).performClick();
        assertTrue(mission.get().isFinishing());
        assertEquals("com.example.t100.Main", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, listener.verifiedLogId);

        experience.put("taskNeedSeconds", 0);
        landing.pause().resume();
        await(() -> listener.verifiedLogId != null);
        assertEquals(ad.logId, listener.verifiedLogId);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("100", text(page, R.id.xlx_voice_tv_reward_count));
        Dialog complete = ShadowDialog.getLatestDialog();
        assertEquals("100金币", ((TextView) complete.findViewById(R.id.xlx_voice_tv_reward)).getText().toString());
        complete.findViewById(R.id.xlx_voice_tv_confirm).performClick();
        assertTrue(listener.closed);
    }

    @Test
    public void keepingAtATaskAsksBeforeQuittingAndGivingUpShowsTheNextAdvert() throws Exception {
        SpeechVoiceManagerTest.Host listener = new SpeechVoiceManagerTest.Host();
        SingleAdDetailResult ad = SpeechVoicePagesTest.load(listener, "e2");
        installed("com.example.t100");
        ActivityController<SpeechVoiceMultipleRewardMissionContinueActivity> mission = SpeechVoicePagesTest.open(SpeechVoiceMultipleRewardMissionContinueActivity.class, ad);
        mission.get().onBackPressed();
        Dialog quit = ShadowDialog.getLatestDialog();
        assertEquals("去领100金币", ((TextView) quit.findViewById(R.id.xlx_voice_tv_confirm)).getText().toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        quit.findViewById(R.id.xlx_voice_tv_confirm).performClick();
        assertTrue(mission.get().isFinishing());
        assertEquals("com.example.t100.Main", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        SpeechVoiceMultipleRewardMissionContinueActivity again = SpeechVoicePagesTest.open(SpeechVoiceMultipleRewardMissionContinueActivity.class, ad).get();
        again.findViewById(R.id.xlx_voice_tv_give_up).performClick();
        assertEquals("100金币已被您放弃，正在重新获取语音红包", ShadowToast.getTextOfLatestToast());
        await(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals("T200", ((MultipleRewardAdResult) shadowOf(again).getNextStartedActivity().getParcelableExtra("EXTRA_MULTIPLE_REWARD")).getTagId());
        assertTrue(VoiceRoutes.ads(server, "e2").stream().noneMatch(advert -> "T100".equals(advert.get("tagId"))));
    }

    @Test
    public void reservationIsCheckedOnReturnAndCompletesWithItsDialog() throws Exception {
        Map<String, Object> offer = VoiceRoutes.ads(server, "e3").remove(1);
        VoiceRoutes.ads(server, "e3").add(0, offer);
        SpeechVoiceManagerTest.Host listener = new SpeechVoiceManagerTest.Host();
        Activity host = Launcher.host();
        SpeechVoiceSdk.getAdManger().loadVoiceAd(host, new AdSlot.Builder().resourceId("").setUserId("e3").build(), listener);
        await(() -> listener.loadedEcpm != null);
        SpeechVoiceSdk.getAdManger().showVoiceAd(host, listener);
        Intent intent = new Intent(host, SpeechVoiceMultipleRewardReservedActivity.class);
        intent.putExtra("EXTRA_MULTIPLE_REWARD", (MultipleRewardAdResult) shadowOf(host).getNextStartedActivity().getParcelableExtra("EXTRA_MULTIPLE_REWARD"));
        ActivityController<SpeechVoiceMultipleRewardReservedActivity> reserved = Robolectric.buildActivity(SpeechVoiceMultipleRewardReservedActivity.class, intent).setup();
        SpeechVoiceMultipleRewardReservedActivity page = reserved.get();
        assertEquals("记账本", text(page, R.id.xlx_voice_tv_ad_name));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        page.findViewById(R.id.xlx_voice_tv_confirm).performClick();
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals("https://ad.example/T200", shadowOf(page).getNextStartedActivity().getDataString());

        // Back before the reservation's time: the page asks to go on; going on checks the user.
        reserved.pause().resume();
        await(() -> page.findViewById(R.id.xlx_voice_layout_retain).getVisibility() == View.VISIBLE);
        page.findViewById(R.id.xlx_voice_tv_proceed).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.xlx_voice_layout_reserve).getVisibility());
        await(() -> page.mRealUserChecked);

        offer.put("taskNeedSeconds", 0);
        reserved.pause().resume();
        await(() -> listener.verifiedLogId != null);
        Dialog complete = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) complete.findViewById(R.id.xlx_voice_tv_confirm)).getText().toString().startsWith("继续领取记账本奖励("));
        complete.findViewById(R.id.xlx_voice_tv_confirm).performClick();
        assertTrue(listener.closed);
    }

    @Test
    public void screenshotTaskPlaysItsGuideThenTheServerRejectsANonPictureAndAcceptsTheScreenshot() throws Exception {
        Map<String, Object> advert = VoiceRoutes.ads(server, "e4").get(0);
        Map<String, Object> guide = new HashMap<>();
        guide.put("stepOneAudio", "https://ad.example/step1.mp3");
        guide.put("stepTwoText", "截图后回到这里上传");
        guide.put("stepTwoAudio", "https://ad.example/step2.mp3");
        advert.put("screenshotMantleGuide", guide);
        for (String audio : new String[]{"https://ad.example/step1.mp3", "https://ad.example/step2.mp3"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        SpeechVoiceManagerTest.Host listener = new SpeechVoiceManagerTest.Host();
        SingleAdDetailResult ad = SpeechVoicePagesTest.load(listener, "e4");
        installed("com.example.t100");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SpeechVoiceUploadPictureActivity page = SpeechVoicePagesTest.open(SpeechVoiceUploadPictureActivity.class, ad).get();
        assertEquals(View.GONE, page.mDoUploadPicture.getVisibility());
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals("截图后回到这里上传", page.mUploadStepTwoText.getText().toString());
        assertEquals(View.VISIBLE, page.mDoComplete.getVisibility());
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, page.mDoUploadPicture.getVisibility());

        page.mDoComplete.performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        shadowOf(app).getNextStartedActivity();
        advert.put("taskNeedSeconds", 0);

        pick(page, "not a picture".getBytes());
        page.mDoUploadPicture.performClick();
        await(() -> page.submitDialog != null && !page.submitDialog.isShowing());
        Dialog rejected = ShadowDialog.getLatestDialog();
        assertEquals("上传的不是截图", ((TextView) rejected.findViewById(R.id.xlx_voice_tv_tips_one)).getText().toString());
        rejected.findViewById(R.id.xlx_voice_iv_close).performClick();
        assertEquals(null, page.selectedPicture);
        assertEquals("上传截图", page.mDoUploadPicture.getText().toString());

        pick(page, new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0});
        page.mDoUploadPicture.performClick();
        await(() -> listener.verifiedLogId != null);
        assertEquals(ad.logId, listener.verifiedLogId);
        assertEquals("领取奖励", page.mDoUploadPicture.getText().toString());
    }

    /** The user picks a file of these bytes in the gallery the page opened. */
    private static void pick(SpeechVoiceUploadPictureActivity page, byte[] bytes) throws Exception {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        page.mDoUploadPicture.performClick();
        Intent gallery = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        File file = File.createTempFile("screenshot", ".png");
        Files.write(file.toPath(), bytes);
        shadowOf(page).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals("提交审核", page.mDoUploadPicture.getText().toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The advertised app is on the phone, with its launcher entry. */
    private static void installed(String packageName) {
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = packageName;
        launcher.activityInfo.name = packageName + ".Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName), launcher);
    }
}

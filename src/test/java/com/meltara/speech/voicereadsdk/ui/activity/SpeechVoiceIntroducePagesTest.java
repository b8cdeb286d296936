package com.meltara.speech.voicereadsdk.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meltara.speech.util.PrefsHelper;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoicePictureFullActivity;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceSoundFullActivity;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceVideoFullActivity;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceVideoHalfActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import server.IntroRoutes;
import server.StubServer;
import www.lxs.dkrd.Launcher;

import static com.meltara.speech.voicereadsdk.entrance.SpeechVoiceManagerTest.await;
import static com.meltara.speech.voicereadsdk.entrance.SpeechVoiceManagerTest.next;
import static com.meltara.speech.voicereadsdk.entrance.SpeechVoiceManagerTest.text;
import static com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceDuplicatesExcludeQuestionLandingActivityTest.answer;
import static com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceDuplicatesExcludeQuestionLandingActivityTest.excludeAnswers;
import static com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceDuplicatesExcludeQuestionLandingActivityTest.issue;
import static com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceDuplicatesExcludeQuestionLandingActivityTest.play;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The introduce pages (video, posters with a voice-over) as the page router opens them for an
 * advert's second page, and the landing each leads to.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeechVoiceIntroducePagesTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer().start();
        // Frames are drawn when the clock gets to them (the pages' marquee and tickers run for ever).
        ShadowChoreographer.setPaused(true);
        // The SDK keeps its preferences in a static: a user's earlier answer stays out of this test.
        PrefsHelper.prefs = null;
        // Every video and voice-over plays for three seconds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // The device's volume is up, so the voice-overs play without asking to raise it.
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void videoPlaysToItsEndThenLeadsToTheExperienceLanding() throws Exception {
        SingleAdDetailResult ad = issue(server, "i1", IntroRoutes.videoAdvert("T700", "好看视频", 1));
        ActivityController<SpeechVoiceVideoFullActivity> video = second(SpeechVoiceVideoFullActivity.class, ad);
        play(1000);
        assertTrue(text(video.get(), R.id.xlx_voice_tv_count_down).matches("[12]秒后领取奖励"));
        assertEquals(null, shadowOf(video.get()).peekNextStartedActivity());
        await(() -> text(video.get(), R.id.xlx_voice_tv_download).equals("下载好看视频"));
        play(3000);
        assertLanding(video.get(), SpeechVoiceMultipleRewardSingleActivity.class, "T700");
    }

    @Test
    public void halfVideoSkipsOnceItsCloseViewShows() throws Exception {
        SingleAdDetailResult ad = issue(server, "i2", IntroRoutes.videoAdvert("T701", "好看视频", 2));
        ActivityController<SpeechVoiceVideoHalfActivity> video = second(SpeechVoiceVideoHalfActivity.class, ad);
        View skip = video.get().findViewById(R.id.xlx_voice_tv_count_down_close);
        play(1000);
        assertEquals(View.GONE, skip.getVisibility());
        play(1500);
        assertEquals(View.VISIBLE, skip.getVisibility());
        skip.performClick();
        assertLanding(video.get(), SpeechVoiceMultipleRewardSingleActivity.class, "T701");
    }

    @Test
    public void soundPageShowsTheVoiceOverTextsAlongItsTimelineThenLeadsToTheLanding() throws Exception {
        SingleAdDetailResult ad = issue(server, "i3", IntroRoutes.voiceAdvert("T800", "极速清理", 0, true, 3, false));
        ActivityController<SpeechVoiceSoundFullActivity> sound = second(SpeechVoiceSoundFullActivity.class, ad);
        assertEquals(3, ((RecyclerView) sound.get().findViewById(R.id.xlx_voice_rv_poster)).getAdapter().getItemCount());
        play(1200);
        assertEquals("每天体验领奖励", text(sound.get(), R.id.xlx_voice_tv_introduce));
        await(() -> text(sound.get(), R.id.xlx_voice_download_button).equals("下载极速清理"));
        play(3000);
        assertLanding(sound.get(), SpeechVoiceMultipleRewardSingleActivity.class, "T800");
    }

    @Test
    public void pictureAsksTheExcludeQuestionThenItsLandingAsksAgainAndOpensTheTask() throws Exception {
        SingleAdDetailResult ad = issue(server, "i4", IntroRoutes.voiceAdvert("T900", "记账本Pro", 3, false, 3, true));
        ActivityController<SpeechVoicePictureFullActivity> picture = second(SpeechVoicePictureFullActivity.class, ad);
        play(1200);
        Dialog question = ShadowDialog.getLatestDialog();
        assertTrue(question.isShowing());
        assertEquals("您之前安装过记账本Pro吗？", dialogText(question, R.id.xlx_voice_tv_question));
        // The voice-over waits for the answer.
        play(3000);
        assertEquals(null, shadowOf(picture.get()).peekNextStartedActivity());
        answer(question.findViewById(R.id.xlx_voice_rv_answer), 0);
        assertEquals("感谢您的参与~~", ShadowToast.getTextOfLatestToast());
        await(() -> Integer.valueOf(1).equals(excludeAnswers(server, "i4").get("T900")));

        // Having had the app before, the experience advert lands on the question again.
        play(3000);
        assertLanding(picture.get(), SpeechVoiceDuplicatesExcludeQuestionLandingActivity.class, "T900");
        ActivityController<Activity> landing = next(picture.get());
        assertEquals("您之前安装过记账本Pro吗？", text(landing.get(), R.id.xlx_voice_tv_question));
        play(1000);
        answer(landing.get().findViewById(R.id.xlx_voice_rv_answer), 1);
        await(() -> shadowOf(landing.get()).peekNextStartedActivity() != null);
        assertLanding(landing.get(), SpeechVoiceMultipleRewardSingleActivity.class, "T900");
        assertEquals(2, excludeAnswers(server, "i4").get("T900"));
    }

    /** Opens the page as the page router does for the advert's second page (after its reading page). */
    private static <T extends Activity> ActivityController<T> second(Class<T> page, SingleAdDetailResult ad) {
        Intent intent = new Intent(Launcher.host(), page);
        intent.putExtra("EXTRA_PAGE_COUNT", 2);
        intent.putExtra("data", ad);
        ActivityController<T> controller = Robolectric.buildActivity(page, intent).setup();
        // A frame lays the page out; then its steps start.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        return controller;
    }

    private static void assertLanding(Activity from, Class<? extends Activity> landing, String tagId) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        assertEquals(landing.getName(), intent.getComponent().getClassName());
        assertEquals(tagId, ((SingleAdDetailResult) intent.getParcelableExtra("data")).tagId);
        assertTrue(from.isFinishing());
    }

    private static String dialogText(Dialog dialog, int id) {
        return ((android.widget.TextView) dialog.findViewById(id)).getText().toString();
    }
}

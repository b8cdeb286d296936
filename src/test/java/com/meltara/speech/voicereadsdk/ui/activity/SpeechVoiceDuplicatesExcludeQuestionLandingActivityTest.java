package com.meltara.speech.voicereadsdk.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceManagerTest;
import com.meltara.speech.util.PrefsHelper;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import server.IntroRoutes;
import server.StubServer;
import server.VoiceRoutes;
import www.lxs.dkrd.Launcher;

import static com.meltara.speech.voicereadsdk.entrance.SpeechVoiceManagerTest.await;
import static com.meltara.speech.voicereadsdk.entrance.SpeechVoiceManagerTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The landing of an experience advert for a user who had an advertised app before: the exclude
 * question first.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeechVoiceDuplicatesExcludeQuestionLandingActivityTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer().start();
        // Frames are drawn when the clock gets to them (the pages' marquee and tickers run for ever).
        ShadowChoreographer.setPaused(true);
        // The SDK keeps its preferences in a static: a user's earlier answer stays out of this test.
        PrefsHelper.prefs = null;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void anAppHadBeforeIsGivenUpForTheNextAdvert() throws Exception {
        SingleAdDetailResult ad = issue(server, "i5", IntroRoutes.voiceAdvert("T901", "记账本Pro", 3, false, 3, true));
        Intent intent = new Intent(Launcher.host(), SpeechVoiceDuplicatesExcludeQuestionLandingActivity.class).putExtra("data", ad);
        ActivityController<SpeechVoiceDuplicatesExcludeQuestionLandingActivity> landing = Robolectric.buildActivity(SpeechVoiceDuplicatesExcludeQuestionLandingActivity.class, intent).setup();
        play(1000);
        answer(landing.get().findViewById(R.id.xlx_voice_rv_answer), 0);
        await(() -> shadowOf(landing.get()).peekNextStartedActivity() != null);
        await(() -> excludeAnswers(server, "i5").containsKey("T901"));
        assertEquals("T100", ((SingleAdDetailResult) next(landing.get()).get().getIntent().getParcelableExtra("data")).tagId);
        assertTrue(VoiceRoutes.ads(server, "i5").stream().noneMatch(a -> "T901".equals(a.get("tagId"))));
        assertEquals(1, excludeAnswers(server, "i5").get("T901"));
    }

    /** Puts the advert first in the user's store and has the SDK load it. */
    static SingleAdDetailResult issue(StubServer server, String userId, Map<String, Object> advert) throws Exception {
        VoiceRoutes.ads(server, userId).add(0, advert);
        return SpeechVoicePagesTest.load(new SpeechVoiceManagerTest.Host(), userId);
    }

    /** Lets the pages' tickers run for the time (each reads the player's position per tick). */
    static void play(int millis) {
        for (int i = 0; i < millis; i += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** Taps the answer at the position. */
    static void answer(RecyclerView answers, int position) {
        answers.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        answers.layout(0, 0, 1080, answers.getMeasuredHeight());
        answers.getChildAt(position).findViewById(R.id.xlx_voice_tv_question).performClick();
    }

    /** The user's answers to exclude questions the server keeps, by tag id. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> excludeAnswers(StubServer server, String userId) {
        return (Map<String, Object>) server.user(userId).computeIfAbsent("excludeAnswers", k -> new java.util.concurrent.ConcurrentHashMap<>());
    }
}

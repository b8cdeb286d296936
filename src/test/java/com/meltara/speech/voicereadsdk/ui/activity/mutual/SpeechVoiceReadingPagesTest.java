package com.meltara.speech.voicereadsdk.ui.activity.mutual;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceManagerTest.Host;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.bean.resp.PageConfig;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.bean.resp.SpotVoice;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebLocationActivity;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceSloganIntroduceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import server.ReadingRoutes;
import server.StubServer;
import server.VoiceRoutes;
import www.lxs.dkrd.Launcher;

import static com.meltara.speech.voicereadsdk.entrance.SpeechVoiceManagerTest.await;
import static com.meltara.speech.voicereadsdk.entrance.SpeechVoiceManagerTest.next;
import static com.meltara.speech.voicereadsdk.entrance.SpeechVoiceManagerTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The reading pages the voice SDK's page router opens for an advert read aloud or opened by voice.
 * Audio "plays" for the length the media info gives it; the microphone hears what the test's
 * audio source makes.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeechVoiceReadingPagesTest {

    private static final String SLOGAN = "记账就用记账本，省心又省钱";
    private StubServer server;
    /** The audios played; an asset is named by its offset in the APK. */
    private final List<DataSource> played = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = new StubServer().start();
        // The gesture guide's hand taps for ever: frames wait for the clock.
        ShadowChoreographer.setPaused(true);
        DataSource.setFileDescriptorTransform((fd, offset) -> String.valueOf(offset));
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
    }

    @After
    public void stopServer() {
        ShadowAudioRecord.clearSource();
        server.stop();
    }

    @Test
    public void readingTheSloganAloudPassesTheCheckPlaysTheSuccessAudioAndVerifiesTheReward() throws Exception {
        Host listener = new Host();
        SingleAdDetailResult ad = load(listener, "r1", ReadingRoutes.readingAdvert("T700", SLOGAN, 1));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ActivityController<SpeechVoiceSloganReadActivity> page = open(SpeechVoiceSloganReadActivity.class, ad, false);
        entered(page.get());
        assertEquals("按住按钮，大声朗读广告语", text(page.get(), R.id.xlx_voice_detail_ad_tip));

        read(page.get(), 8000);
        await(() -> listener.verifiedLogId != null);
        assertEquals(ad.logId, listener.verifiedLogId);
        assertEquals("朗读成功，红包已领取", text(page.get(), R.id.xlx_voice_detail_ad_tip));
        assertTrue(VoiceRoutes.list(server.user("r1"), "uploads").get(0).toString().matches(ad.logId + " 1\\.[4-9]s rms 56[0-9]{2}"));
        assertEquals(asset(page.get(), "read_success_audio.mp3"), played.get(played.size() - 1));
        // The reading was the advert's first page: its introduce page follows.
        await(() -> page.get().isFinishing());
        Intent introduce = shadowOf(page.get()).getNextStartedActivity();
        assertEquals(SpeechVoiceSloganIntroduceActivity.class.getName(), introduce.getComponent().getClassName());
        assertEquals(2, introduce.getIntExtra("EXTRA_PAGE_COUNT", 0));
    }

    @Test
    public void theMicrophoneIsAskedForAndASilentRecordingTakesTheNoVoicePath() throws Exception {
        Host listener = new Host();
        SingleAdDetailResult ad = load(listener, "r2", ReadingRoutes.readingAdvert("T701", SLOGAN, 1));
        ActivityController<SpeechVoiceSloganReadActivity> page = open(SpeechVoiceSloganReadActivity.class, ad, false);
        entered(page.get());
        View button = page.get().findViewById(R.id.xlx_voice_detail_voice_btn);
        button.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("麦克风授权", ((TextView) ask.findViewById(R.id.xlx_voice_tv_title)).getText().toString());
        ask.findViewById(R.id.xlx_voice_tv_confirm).performClick();
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(page.get()).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        read(page.get(), 0);
        // Too short or unheard: the tip tells which by the seconds the button was held.
        await(() -> text(page.get(), R.id.xlx_voice_detail_ad_tip).matches("录音太短，请按住按钮读完整句|没有听到声音，请大声朗读"));
        assertTrue(button.isEnabled());
        assertTrue(VoiceRoutes.list(server.user("r2"), "readings").isEmpty());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(listener.verifiedLogId);
    }

    @Test
    public void aNewUserIsGuidedStepByStepWithTheGuideAudios() throws Exception {
        SingleAdDetailResult ad = load(new Host(), "r3", ReadingRoutes.readingAdvert("T702", SLOGAN, 1));
        Activity page = open(SpeechVoiceSloganReadActivity.class, ad, true).get();
        String[] guides = {"guide_start_audio.mp3", "guide_first_step_audio.mp3", "guide_second_step_audio.mp3"};
        int[] shown = {R.id.xlx_voice_guide_start_mask, R.id.xlx_voice_guide_first_step, R.id.xlx_voice_guide_second_step};
        for (int step = 0; step < 3; step++) {
            int current = shown[step];
            await(() -> page.findViewById(current).getVisibility() == View.VISIBLE);
            for (int view = 0; view < 3; view++) {
                assertEquals(step + ":" + view, view == step, page.findViewById(shown[view]).getVisibility() == View.VISIBLE);
            }
            assertEquals(asset(page, guides[step]), played.get(played.size() - 1));
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, page.findViewById(R.id.xlx_voice_guide_third_step_close).getVisibility());
        page.findViewById(R.id.xlx_voice_guide_third_step_close).performClick();
        assertEquals(View.INVISIBLE, page.findViewById(R.id.xlx_voice_guide_second_step).getVisibility());
    }

    @Test
    public void aReadingAdvertEntersOnTheSloganPageWhichRoutesItToTheReadingPage() throws Exception {
        VoiceRoutes.ads(server, "r5").add(0, ReadingRoutes.readingAdvert("T704", SLOGAN, 1));
        Host listener = new Host();
        Activity host = Launcher.host();
        SpeechVoiceSdk.getAdManger().loadVoiceAd(host, new AdSlot.Builder().resourceId("").setUserId("r5").build(), listener);
        await(() -> listener.loadedEcpm != null);
        SpeechVoiceSdk.getAdManger().showVoiceAd(host, listener);
        Activity enter = next(host).get();
        assertEquals("80金币", text(enter, R.id.xlx_voice_guide_start_reword));
        await(() -> shadowOf(enter).peekNextStartedActivity() != null);
        Intent read = shadowOf(enter).getNextStartedActivity();
        assertEquals(SpeechVoiceSloganReadActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(1, read.getIntExtra("EXTRA_PAGE_COUNT", 0));
        assertEquals("T704", ((SingleAdDetailResult) read.getParcelableExtra("data")).tagId);
        assertTrue(enter.isFinishing());
    }

    @Test
    public void theVoiceOpenPageOpensThePacketGoesOnToItsLinkTaskAndVerifiesTheReward() throws Exception {
        Host listener = new Host();
        Map<String, Object> advert = ReadingRoutes.readingAdvert("T703", SLOGAN, 4);
        advert.put("hasLinkTask", 1);
        SingleAdDetailResult ad = load(listener, "r4", advert);
        ActivityController<SpeechVoiceOpenActivity> page = open(SpeechVoiceOpenActivity.class, ad, false);
        entered(page.get());
        View button = page.get().findViewById(R.id.xlx_voice_detail_voice_btn);
        button.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        button.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
        await(() -> listener.verifiedLogId != null);
        assertEquals(Collections.singletonList(ad.logId), VoiceRoutes.list(server.user("r4"), "opens"));
        assertEquals("朗读成功，红包已领取", text(page.get(), R.id.xlx_voice_detail_ad_tip));
        // The open started the link task's web page; then the advert's introduce page followed.
        await(() -> page.get().isFinishing());
        List<String> started = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(page.get()).getNextStartedActivity()) != null; ) {
            started.add(intent.getComponent().getClassName());
        }
        assertEquals(Arrays.asList(SpeechVoiceSloganIntroduceActivity.class.getName(), SpeechWebLocationActivity.class.getName()), started);
    }

    /** Holds the record button for 1.5 s while the microphone hears a 440 Hz tone of the amplitude. */
    public static void read(Activity page, int amplitude) throws InterruptedException {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            long sample;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i + 1 < size; i += 2, sample++) {
                    short value = (short) (amplitude * Math.sin(2 * Math.PI * 440 * sample / 16000.0));
                    data[offset + i] = (byte) value;
                    data[offset + i + 1] = (byte) (value >> 8);
                }
                try {
                    Thread.sleep(size / 32);
                } catch (InterruptedException e) {
                    return 0;
                }
                return size;
            }
        });
        View button = page.findViewById(R.id.xlx_voice_detail_voice_btn);
        button.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        Thread.sleep(1500);
        button.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
    }

    /** Waits for the page's entrance: its countdown to the close button starts then. */
    private static void entered(Activity page) throws InterruptedException {
        await(() -> page.findViewById(R.id.xlx_voice_tv_count_down).getVisibility() == View.VISIBLE);
    }

    private static DataSource asset(Activity page, String name) throws java.io.IOException {
        try (android.content.res.AssetFileDescriptor fd = page.getAssets().openFd(name)) {
            return DataSource.toDataSource(String.valueOf(fd.getStartOffset()));
        }
    }

    private static MotionEvent touch(int action) {
        return MotionEvent.obtain(0, 0, action, 10, 10, 0);
    }

    /** Puts the advert first in the user's store, and loads and shows it as the host does. */
    private SingleAdDetailResult load(Host listener, String userId, Map<String, Object> advert) throws Exception {
        VoiceRoutes.ads(server, userId).add(0, advert);
        Activity host = Launcher.host();
        SpeechVoiceSdk.getAdManger().loadVoiceAd(host, new AdSlot.Builder().resourceId("").setUserId(userId).build(), listener);
        await(() -> listener.loadedEcpm != null);
        SpeechVoiceSdk.getAdManger().showVoiceAd(host, listener);
        return shadowOf(host).getNextStartedActivity().getParcelableExtra("data");
    }

    /** Opens a reading page of the advert with the extras the page router gives it. */
    private static <T extends Activity> ActivityController<T> open(Class<T> page, SingleAdDetailResult ad, boolean newUser) {
        PageConfig config = new PageConfig();
        config.spotVoice = new SpotVoice();
        config.spotVoice.showNewUserGuide = newUser;
        config.spotVoice.microphoneHoldTime = 2;
        Intent intent = new Intent(Launcher.host(), page);
        intent.putExtra("EXTRA_PAGE_COUNT", 1);
        intent.putExtra("data", ad);
        intent.putExtra("EXTRA_PAGE_CONFIG", config);
        return Robolectric.buildActivity(page, intent).setup();
    }
}

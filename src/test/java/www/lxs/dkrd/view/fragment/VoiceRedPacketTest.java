package www.lxs.dkrd.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.meltara.speech.util.AppDownloader;
import com.meltara.speech.util.PrefsHelper;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebLocationActivity;
import com.meltara.speech.voicereadsdk.ui.activity.enter.SpeechVoiceEnterSloganActivity;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceSloganIntroduceActivity;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceVideoFullActivity;
import com.meltara.speech.voicereadsdk.ui.activity.mutual.SpeechVoiceOpenActivity;
import com.meltara.speech.voicereadsdk.ui.activity.mutual.SpeechVoiceSloganReadActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import server.StubServer;
import server.VoiceRoutes;
import www.lxs.dkrd.Launcher;
import www.lxs.dkrd.R;
import www.lxs.dkrd.config.AppConfig;
import www.lxs.dkrd.view.MainActivity;
import www.lxs.dkrd.view.activity.Accounts;

import static com.meltara.speech.voicereadsdk.entrance.SpeechVoiceManagerTest.await;
import static com.meltara.speech.voicereadsdk.entrance.SpeechVoiceManagerTest.text;
import static com.meltara.speech.voicereadsdk.ui.activity.mutual.SpeechVoiceReadingPagesTest.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static www.lxs.dkrd.net.HttpRequestTest.waitFor;
import static www.lxs.dkrd.view.activity.Accounts.number;

/**
 * Task 15 from the task tab of the started app, against the stand-in's ad store as it ships: the
 * user's adverts come in turn, and each goes through its pages to its landing and the host's
 * payout. FileDownloader keeps its bound service and database in statics: this class has a
 * sandbox of its own (another package list than the voice page tests').
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.liulishuo.filedownloader", "com.meltara.speech.util"})
public class VoiceRedPacketTest {

    private StubServer server;
    private Map<String, Object> user;
    private Activity main;
    private TaskFragment tab;
    private boolean downloadBound;

    @Before
    public void openTaskTab() throws Exception {
        server = new StubServer().start();
        AppDownloader.INSTANCES.clear();
        PrefsHelper.prefs = null;
        // Every audio and video plays for three seconds, the volume up.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0);
        AppConfig.homeData = null;
        AppConfig.barrierData = null;
        user = Accounts.login(server);
        main = Launcher.start();
        MainActivity.switchTab(2);
        ShadowLooper.idleMainLooper();
        tab = Launcher.tab(main, TaskFragment.class);
        waitFor(() -> ((ViewGroup) tab.findView(R.id.content)).getChildCount() > 0 && AppConfig.memberProfile != null);
    }

    @After
    public void closeApp() {
        Launcher.close();
        ShadowAudioRecord.clearSource();
        if (downloadBound) {
            FileDownloader.getImpl().unBindService();
        }
        server.stop();
    }

    @Test
    public void eachKindOfAdvertTakesItsTurnAndOpensItsOwnPage() throws Exception {
        List<String> pages = new ArrayList<>();
        for (int i = 0; i < 15; i++) {
            Activity enter = take();
            if (enter instanceof SpeechVoiceEnterSloganActivity) {
                await(() -> shadowOf(enter).peekNextStartedActivity() != null);
                pages.add(shadowOf(enter).getNextStartedActivity().getComponent().getClassName().replaceAll(".*\\.", ""));
            } else {
                pages.add(enter.getClass().getSimpleName());
            }
        }
        String ask = "SpeechVoiceMultipleRewardInflationEnterActivity";
        assertEquals(Arrays.asList(ask, ask, "SpeechVoiceSloganReadActivity", "SpeechVoiceOpenActivity",
                "SpeechVoiceVideoFullActivity", "SpeechVoicePictureFullActivity", "SpeechVoiceSoundFullActivity",
                "SpeechVoiceSloganIntroduceActivity", "SpeechVoiceSloganIntroduceActivity", "SpeechVoiceIntroduceWebViewActivity",
                "SpeechVoiceTiktokMallIntroduceActivity", "SpeechVoiceLiveVideoStyle1Activity", "SpeechVoiceLiveAdActivity",
                "SpeechVoiceBrowseWebViewActivity", ask), pages);
    }

    @Test
    public void aReadingAdvertPaysForTheReadingThenItsIntroducePagePlaysItsVoiceOver() throws Exception {
        Activity reading = follow(take("T101"));
        assertTrue(reading instanceof SpeechVoiceSloganReadActivity);
        readAloud(reading);
        Activity introduce = follow(reading);
        assertTrue(introduce instanceof SpeechVoiceSloganIntroduceActivity);
        await(() -> text(introduce, R.id.xlx_voice_tv_introduce).equals("阅读T101，安全又好用"));
    }

    @Test
    public void anAdvertOpenedFirstEndsOnItsLandingWithTheServersOverPage() throws Exception {
        Activity open = follow(take("T102"));
        assertTrue(open instanceof SpeechVoiceOpenActivity);
        await(() -> open.findViewById(R.id.xlx_voice_tv_count_down).getVisibility() == View.VISIBLE);
        View button = open.findViewById(R.id.xlx_voice_detail_voice_btn);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        Accounts.play(() -> number(user, "point") > 0);
        Activity landing = follow(follow(open));
        assertTrue(landing instanceof SpeechWebLocationActivity);
        assertTrue(landing.getIntent().getStringExtra("over_page_data").contains("下载阅读T102"));
    }

    @Test
    public void anExperienceWhoseReadingPaysGoesThroughItsReadingPageToTheExperienceLandingWhoseFirstTapDownloadsTheApp() throws Exception {
        Activity introduce = follow(take("T107"));
        assertTrue(introduce instanceof SpeechVoiceSloganIntroduceActivity);
        Activity reading = follow(introduce);
        assertTrue(reading instanceof SpeechVoiceSloganReadActivity);
        readAloud(reading);
        Activity landing = follow(reading);
        assertTrue(landing instanceof SpeechVoiceMultipleRewardLandingActivity);
        await(() -> text(landing, R.id.xlx_voice_tv_tip).equals("体验步步赚即可领取奖励"));
        // the first tap goes through the guide, starts the experience and downloads the app; done, it asks to install
        Application app = bindDownloads();
        landing.findViewById(R.id.xlx_voice_tv_confirm).performClick();
        shadowOf(landing).receiveResult(shadowOf(landing).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        boolean[] install = {false};
        await(() -> install[0] |= String.valueOf(shadowOf(app).getNextStartedActivity()).contains("content://www.lxs.dkrd.SpeechFileProvider/"));
        assertEquals("安装", text(landing, R.id.xlx_voice_tv_confirm));
    }

    @Test
    public void anIntroducedAdvertsDownloadGetsItsPackage() throws Exception {
        Activity video = follow(take("T103"));
        assertTrue(video instanceof SpeechVoiceVideoFullActivity);
        Application app = bindDownloads();
        video.findViewById(R.id.xlx_voice_tv_download).performClick();
        // The package comes from the stand-in; once downloaded, the SDK asks to install it.
        boolean[] install = {false};
        await(() -> install[0] |= String.valueOf(shadowOf(app).getNextStartedActivity()).contains("content://www.lxs.dkrd.SpeechFileProvider/"));
        assertTrue(VoiceRoutes.list(server.user(""), "downloads").contains("T103"));
    }

    /** Binds FileDownloader's service, whose process Robolectric doesn't start; the SDK's buttons then take clicks. */
    private Application bindDownloads() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FileDownloadService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FileDownloadService.SeparateProcessService.class), service.onBind(new Intent()));
        // The service shares the app's process here: its snapshots go to the app's gate, which its
        // creation took over. FileProvider keeps each authority's roots, an earlier test's directories.
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        downloadBound = true;
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return app;
    }

    /** Takes the task tab's voice red packet: the SDK's first page, open. */
    private Activity take() throws Exception {
        Accounts.row((ViewGroup) tab.findView(R.id.content), R.id.title, "语音红包").performClick();
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        return open(main);
    }

    /** Takes the red packet until the store's turn comes to the advert; the page it enters on. */
    private Activity take(String tagId) throws Exception {
        for (int i = 0; i < 14; i++) {
            Accounts.row((ViewGroup) tab.findView(R.id.content), R.id.title, "语音红包").performClick();
            await(() -> shadowOf(main).peekNextStartedActivity() != null);
            SingleAdDetailResult ad = shadowOf(main).peekNextStartedActivity().getParcelableExtra("data");
            if (ad != null && tagId.equals(ad.tagId)) {
                return open(main);
            }
            shadowOf(main).getNextStartedActivity();
        }
        throw new AssertionError("no turn for " + tagId);
    }

    /** The page this one goes on to, open once it has started it. */
    private static Activity follow(Activity page) throws Exception {
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        return open(page);
    }

    private static Activity open(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Launcher.open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).get();
    }

    /** Reads the slogan aloud once the page has come in; the host is paid for the reading. */
    private void readAloud(Activity page) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        await(() -> page.findViewById(R.id.xlx_voice_tv_count_down).getVisibility() == View.VISIBLE);
        read(page, 8000);
        Accounts.play(() -> number(user, "point") > 0);
    }
}

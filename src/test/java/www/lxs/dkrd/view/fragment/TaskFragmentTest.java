package www.lxs.dkrd.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;

import com.fendasz.moku.planet.helper.MokuHelper;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import server.StubServer;
import server.VoiceRoutes;
import www.lxs.dkrd.Launcher;
import www.lxs.dkrd.R;
import www.lxs.dkrd.config.AppConfig;
import www.lxs.dkrd.view.MainActivity;
import www.lxs.dkrd.view.WxLoginActivity;
import www.lxs.dkrd.view.activity.Accounts;
import www.lxs.dkrd.view.activity.WebDouYinActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.meltara.speech.voicereadsdk.entrance.SpeechVoiceManagerTest.await;
import static com.meltara.speech.voicereadsdk.entrance.SpeechVoiceManagerTest.next;
import static www.lxs.dkrd.net.HttpRequestTest.waitFor;
import static www.lxs.dkrd.view.activity.Accounts.number;

@RunWith(RobolectricTestRunner.class)
public class TaskFragmentTest {

    private StubServer server;
    private Map<String, Object> user;
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        server = new StubServer().start();
        AppConfig.homeData = null;
        AppConfig.barrierData = null;
        user = Accounts.login(server);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("www.lxs.dkrd");
        ShadowChoreographer.setPaused(true);
        main = Robolectric.buildActivity(MainActivity.class, launch).setup();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The task tab, once its list has loaded. */
    private TaskFragment openTab() throws Exception {
        MainActivity.switchTab(2);
        ShadowLooper.idleMainLooper();
        TaskFragment tab = Launcher.tab(main.get(), TaskFragment.class);
        waitFor(() -> list(tab).getChildCount() > 0);
        return tab;
    }

    private static ViewGroup list(TaskFragment tab) {
        return tab.findView(R.id.content);
    }

    private View row(TaskFragment tab, String title) {
        return Accounts.row(list(tab), R.id.title, title);
    }

    /** The user leaves for another app and comes back. */
    private void comeBack() {
        main.pause().resume();
    }

    @Test
    public void finishedTaskPaysOnce() throws Exception {
        TaskFragment tab = openTab();
        row(tab, "支付宝红包").performClick();
        waitFor(() -> shadowOf(main.get()).peekNextStartedActivity() != null);
        Intent alipay = shadowOf(main.get()).getNextStartedActivity();
        assertEquals("alipays://platformapi/startapp?appId=20000067&url=" + Uri.encode(server.baseUrl() + "/hb/alipay?uid=" + user.get("uuid")), alipay.getDataString());

        comeBack();
        waitFor(() -> "领取".equals(text(row(tab, "支付宝红包"), R.id.button)) || row(tab, "支付宝红包").findViewById(R.id.button_animation).getVisibility() == View.VISIBLE);
        row(tab, "支付宝红包").performClick();
        waitFor(() -> number(user, "point") == 200);
        assertEquals(1, number(user, "ticket"));
        waitFor(() -> "已完成".equals(text(row(tab, "支付宝红包"), R.id.button)));

        // paid: the row opens the link again and pays nothing more
        row(tab, "支付宝红包").performClick();
        waitFor(() -> shadowOf(main.get()).peekNextStartedActivity() != null);
        assertEquals(200, number(user, "point"));
    }

    @Test
    public void withoutLoginATaskAsksForTheLogin() throws Exception {
        AppConfig.memberToken = "";
        AppConfig.profileLoading = false;
        TaskFragment tab = openTab();
        row(tab, "支付宝红包").performClick();
        assertEquals(WxLoginActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, user.get("tasks"));
    }

    @Test
    public void openTaskTabShowsTheTasksOffer() throws Exception {
        MainActivity.openTaskTab(6);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("看视频下载APP", text(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.title)));
        assertTrue(text(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.message)).contains("500金币"));
    }

    @Test
    public void meituanAndDouyinOpenTheirLinks() throws Exception {
        TaskFragment tab = openTab();
        row(tab, "美团红包").performClick();
        waitFor(() -> shadowOf(main.get()).peekNextStartedActivity() != null);
        assertEquals("imeituan://www.meituan.com/web?url=" + Uri.encode(server.baseUrl() + "/hb/meituan?uid=" + user.get("uuid")),
                shadowOf(main.get()).getNextStartedActivity().getDataString());
        row(tab, "关注抖音号").performClick();
        assertEquals(WebDouYinActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void barrierLevelIsPassedAndItsTicketDoublesTheReward() throws Exception {
        TaskFragment tab = openTab();
        waitFor(() -> tab.findView(R.id.barrier_panel).getVisibility() == View.VISIBLE);
        ViewGroup levels = tab.findView(R.id.container);
        assertEquals(7, levels.getChildCount());
        levels.getChildAt(2).performClick();
        assertEquals("请先完成当前关卡~", ShadowToast.getTextOfLatestToast());

        tab.findView(R.id.reward).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(100, number(user, "point"));
        assertEquals(1, user.get("barrier"));
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.buttonFB).performClick();
        Accounts.play(() -> number(user, "point") == 200);
        assertTrue(((Map<?, ?>) user.get("reward_tickets")).isEmpty());

        // six levels passed: the seventh opens its box with the animation first
        user.put("barrier", 6);
        comeBack();
        waitFor(() -> ((ViewGroup) tab.findView(R.id.container)).getChildAt(5).getTag().toString().endsWith("_6"));
        tab.findView(R.id.reward).performClick();
        Accounts.play(() -> number(user, "barrier") == 7);
        assertEquals(200 + 700 + 500, number(user, "point"));
    }

    @Test
    public void calendarTaskWritesItsReminder() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // the phone has a calendar
        RoboCursor calendars = new RoboCursor();
        calendars.setColumnNames(Collections.singletonList(CalendarContract.Calendars._ID));
        calendars.setResults(new Object[][]{{7L}});
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(CalendarContract.Calendars.CONTENT_URI, calendars);
        TaskFragment tab = openTab();
        row(tab, "添加日历提醒").performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.allow).performClick();
        // the system grants what the dialog asked for
        tab.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        waitFor(() -> event() != null);
        waitFor(() -> Integer.valueOf(1).equals(((Map<?, ?>) user.get("tasks")).get(3)));
        ContentValues event = event();
        assertEquals("领金币提醒", event.getAsString(CalendarContract.Events.TITLE));
        assertEquals(7L, (long) event.getAsLong(CalendarContract.Events.CALENDAR_ID));
        assertEquals("FREQ=DAILY;COUNT=14", event.getAsString(CalendarContract.Events.RRULE));
    }

    @Test
    public void appTrialIsPaidAfterAMinuteWithItsTicket() throws Exception {
        install("com.example.trial");
        TaskFragment tab = openTab();
        row(tab, "试玩APP").performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_ok).performClick();
        waitFor(() -> !TaskFragment.ticketCode.isEmpty());
        // the user installs the app the video offers
        main.get().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.trial")));
        Accounts.play(() -> tab.taskDialog != null);
        // the video is paid; the trial needs a minute
        int paid = number(user, "point");

        tab.taskDialog.findViewById(R.id.button).performClick();
        assertEquals("com.example.trial", shadowOf(main.get()).getNextStartedActivity().getComponent().getPackageName());
        TaskFragment.startTime -= 61_000;
        comeBack();
        Accounts.play(() -> number(user, "point") == paid + 600);
        assertEquals(null, user.get("vd3_31"));
    }

    @Test
    public void voiceRedPacketPaysWhatTheSdkVerified() throws Exception {
        // the advertised app is on the phone, and the server wants no more time in it
        install("com.example.voice");
        TaskFragment tab = openTab();
        waitFor(() -> AppConfig.memberProfile != null);
        Map<String, Object> advert = VoiceRoutes.ads(server, (String) user.get("uuid")).get(0);
        advert.put("taskNeedSeconds", 0);
        // an advert of its own: the SDK keeps each advert's downloader and reward once per process
        advert.put("tagId", "T700");
        advert.put("packageName", "com.example.voice");
        row(tab, "语音红包").performClick();
        await(() -> shadowOf(main.get()).peekNextStartedActivity() != null);
        ActivityController<Activity> enter = next(main.get());
        await(() -> text(enter.get().findViewById(R.id.xlx_voice_tv_tip)).length() > 0);
        // the SDK's buttons take no click in the first 800 ms of the clock
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        enter.get().findViewById(R.id.xlx_voice_tv_confirm).performClick();
        ActivityController<Activity> task = next(enter.get());
        task.get().findViewById(R.id.xlx_voice_tv_confirm).performClick();
        // the task's clock starts at the server and the app opens; the user comes back
        await(() -> ((SpeechVoiceMultipleRewardSingleActivity) task.get()).experienceStarted);
        // the SDK has the server check the task and verify the reward, then the host is paid
        task.pause().resume();
        await(() -> number(user, "point") == 100);
        assertEquals(8, number(user, "ticket"));
    }

    @Test
    public void voiceRedPacketWithNoAdvertSaysSo() throws Exception {
        TaskFragment tab = openTab();
        waitFor(() -> AppConfig.memberProfile != null);
        VoiceRoutes.ads(server, (String) user.get("uuid")).clear();
        row(tab, "语音红包").performClick();
        await(() -> "广告请求频繁，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(main.get()).getNextStartedActivity());
    }

    /** Puts an app with a launcher activity on the phone. */
    private void install(String app) {
        PackageInfo info = new PackageInfo();
        info.packageName = app;
        shadowOf(main.get().getPackageManager()).installPackage(info);
        ComponentName start = new ComponentName(app, app + ".Main");
        shadowOf(main.get().getPackageManager()).addActivityIfNotPresent(start);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(main.get().getPackageManager()).addIntentFilterForActivity(start, launcher);
    }

    @Test
    public void screenshotTaskStartsMokuWithTheUsersId() throws Exception {
        TaskFragment tab = openTab();
        waitFor(() -> AppConfig.memberProfile != null);
        row(tab, "截图任务").performClick();
        assertEquals(user.get("uuid"), MokuHelper.started.get("userId"));
        assertEquals("截图任务", MokuHelper.started.get("titleText"));
        assertEquals(0, MokuHelper.started.get("cutInType"));
    }

    /** The calendar event the app wrote; null before one. */
    private static ContentValues event() {
        ContentValues event = null;
        for (ShadowContentResolver.InsertStatement insert : shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements()) {
            if (insert.getUri().equals(CalendarContract.Events.CONTENT_URI)) {
                event = insert.getContentValues();
            }
        }
        return event;
    }

    private static String text(View row, int id) {
        return text(row.findViewById(id));
    }

    private static String text(View view) {
        return String.valueOf(((android.widget.TextView) view).getText());
    }
}

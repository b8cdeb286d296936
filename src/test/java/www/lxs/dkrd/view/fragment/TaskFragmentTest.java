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
import android.webkit.WebView;
import android.widget.EditText;

import com.fendasz.moku.planet.helper.MokuHelper;
import com.meltara.speech.util.AppDownloader;
import com.meltara.speech.util.PrefsHelper;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.StubServer;
import server.VoiceRoutes;
import www.lxs.dkrd.Launcher;
import www.lxs.dkrd.R;
import www.lxs.dkrd.config.AppConfig;
import www.lxs.dkrd.view.MainActivity;
import www.lxs.dkrd.view.WxLoginActivity;
import www.lxs.dkrd.view.activity.Accounts;
import www.lxs.dkrd.view.activity.InfoActivity;
import www.lxs.dkrd.view.activity.SettingPhoneActivity;
import www.lxs.dkrd.view.activity.WebDouYinActivity;
import www.lxs.dkrd.view.activity.ZhuanPanActivity;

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
        // a new application: none of an earlier test's voice downloaders or rewarded tag ids
        AppDownloader.INSTANCES.clear();
        PrefsHelper.prefs = null;
        AppConfig.homeData = null;
        AppConfig.barrierData = null;
        user = Accounts.login(server);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("www.lxs.dkrd");
        ShadowChoreographer.setPaused(true);
        main = Launcher.open(MainActivity.class, launch);
    }

    @After
    public void tearDown() {
        Launcher.close();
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

    /** The screen a tapped row started, opened as Android would. */
    private <T extends Activity> T opened(Class<T> type) {
        return Launcher.open(type, shadowOf(main.get()).getNextStartedActivity()).get();
    }

    /** Back on the task tab, the row's reward is claimed. */
    private void claim(TaskFragment tab, String title, int point) throws Exception {
        comeBack();
        waitFor(() -> row(tab, title).findViewById(R.id.button_animation).getVisibility() == View.VISIBLE);
        row(tab, title).performClick();
        waitFor(() -> number(user, "point") == point);
        waitFor(() -> "已完成".equals(text(row(tab, title), R.id.button)));
    }

    @Test
    public void everyTaskTheAppHandlesIsListedAndFinishedByItsScreensStep() throws Exception {
        TaskFragment tab = openTab();
        for (String title : new String[]{"看短视频", "看资讯", "看视频下载游戏", "看视频下载应用", "看看赚", "看视频任务", "读新闻", "看头条"}) {
            assertTrue(title, row(tab, title) != null);
        }
        assertEquals("0秒/10分", text(row(tab, "刷视频"), R.id.rate));
        assertEquals("0/1", text(row(tab, "幸运大转盘"), R.id.rate));
        row(tab, "幸运大转盘").performClick();
        ZhuanPanActivity wheel = opened(ZhuanPanActivity.class);
        waitFor(() -> "今日剩余5次，次日更新".equals(text(wheel.findViewById(R.id.lottery_count))));
        wheel.findViewById(R.id.start).performClick();
        waitFor(() -> "今日剩余4次，次日更新".equals(text(wheel.findViewById(R.id.lottery_count))));
        claim(tab, "幸运大转盘", number(user, "point") + 100);
    }

    @Test
    public void eachDouyinAccountFollowedAtItsLinkPaysOnce() throws Exception {
        TaskFragment tab = openTab();
        row(tab, "关注抖音号").performClick();
        WebDouYinActivity douyin = opened(WebDouYinActivity.class);
        WebView web = douyin.findViewById(R.id.web_view);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        // the page's button hands the account's Douyin link to the app's bridge
        Matcher link = Pattern.compile("flssdk\\.openBrowser\\('([^']+)'\\)").matcher(fetch(shadowOf(web).getLastLoadedUrl()));
        assertTrue(link.find());
        Object bridge = shadowOf(web).getJavascriptInterface("flssdk");
        Method openBrowser = bridge.getClass().getMethod("openBrowser", String.class);
        openBrowser.setAccessible(true);
        openBrowser.invoke(bridge, link.group(1));
        ShadowLooper.idleMainLooper();
        String page = shadowOf(douyin).getNextStartedActivity().getDataString();
        assertEquals(link.group(1), page);
        // the browser opens Douyin's page, where the account is followed; a second visit adds nothing
        fetch(page);
        fetch(page);
        claim(tab, "关注抖音号", 100);
        assertTrue(fetch(shadowOf(web).getLastLoadedUrl()).contains("每日资讯 已关注"));
    }

    @Test
    public void bindingAPhoneNumberFinishesItsTask() throws Exception {
        TaskFragment tab = openTab();
        row(tab, "绑定手机号").performClick();
        SettingPhoneActivity phone = opened(SettingPhoneActivity.class);
        EditText number = phone.findViewById(R.id.bindphone_text);
        phone.findViewById(R.id.bindphone).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        number.setText("1380013");
        phone.findViewById(R.id.bindphone).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        number.setText("13800138000");
        phone.findViewById(R.id.bindphone).performClick();
        waitFor(() -> "已绑定手机号".equals(text(phone.findViewById(R.id.message))));
        assertEquals("13800138000", user.get("phone"));
        claim(tab, "绑定手机号", 500);
        InfoActivity info = Launcher.open(InfoActivity.class, null).get();
        waitFor(() -> "已绑定".equals(text(info.findViewById(R.id.phone))));
    }

    /** A page as the web view or the browser gets it. */
    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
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
        // the phone has a calendar
        RoboCursor calendars = new RoboCursor();
        calendars.setColumnNames(Collections.singletonList(CalendarContract.Calendars._ID));
        calendars.setResults(new Object[][]{{7L}});
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(CalendarContract.Calendars.CONTENT_URI, calendars);
        ContentValues event = addReminder();
        assertEquals("领金币提醒", event.getAsString(CalendarContract.Events.TITLE));
        assertEquals(7L, (long) event.getAsLong(CalendarContract.Events.CALENDAR_ID));
        assertEquals("FREQ=DAILY;COUNT=14", event.getAsString(CalendarContract.Events.RRULE));
    }

    @Test
    public void calendarTaskMakesTheAppsCalendarOnAPhoneWithNone() throws Exception {
        ContentValues event = addReminder();
        ContentValues calendar = inserted(CalendarContract.Calendars.CONTENT_URI);
        assertEquals("dkrd", calendar.getAsString(CalendarContract.Calendars.ACCOUNT_NAME));
        assertTrue(event.getAsLong(CalendarContract.Events.CALENDAR_ID) > 0);
    }

    /** The user adds the calendar task's reminder from its row, allowing the calendar; the event written. */
    private ContentValues addReminder() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        TaskFragment tab = openTab();
        row(tab, "添加日历提醒").performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.allow).performClick();
        // the system grants what the dialog asked for
        tab.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        waitFor(() -> inserted(CalendarContract.Events.CONTENT_URI) != null);
        waitFor(() -> Integer.valueOf(1).equals(((Map<?, ?>) user.get("tasks")).get(3)));
        return inserted(CalendarContract.Events.CONTENT_URI);
    }

    /** The app-trial task, its video watched and the app it offers installed: the dialog asks to open the app. */
    private TaskFragment trialAskingForTheApp() throws Exception {
        install("com.example.trial");
        TaskFragment tab = openTab();
        row(tab, "试玩APP").performClick();
        // the first start's red packet may show too
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_ok) != null);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_ok).performClick();
        waitFor(() -> !TaskFragment.ticketCode.isEmpty());
        // the user installs the app the video offers
        main.get().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.trial")));
        Accounts.play(() -> tab.taskDialog != null);
        return tab;
    }

    @Test
    public void appTrialIsPaidAfterAMinuteWithItsTicket() throws Exception {
        TaskFragment tab = trialAskingForTheApp();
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
    public void appTrialWhoseAppWasRemovedSaysSoInsteadOfOpeningIt() throws Exception {
        TaskFragment tab = trialAskingForTheApp();
        shadowOf(main.get()).clearNextStartedActivities();
        // the user removes the app before the trial opens it
        shadowOf(main.get().getPackageManager()).removeActivity(new ComponentName("com.example.trial", "com.example.trial.Main"));
        shadowOf(main.get().getPackageManager()).removePackage("com.example.trial");
        tab.taskDialog.findViewById(R.id.button).performClick();
        assertEquals("找不到该APP，请勿卸载", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main.get()).getNextStartedActivity());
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

    /** The last row the app wrote into this calendar table; null before one. */
    private static ContentValues inserted(Uri table) {
        ContentValues row = null;
        for (ShadowContentResolver.InsertStatement insert : shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements()) {
            if (insert.getUri().getPath().equals(table.getPath())) {
                row = insert.getContentValues();
            }
        }
        return row;
    }

    private static String text(View row, int id) {
        return text(row.findViewById(id));
    }

    private static String text(View view) {
        return String.valueOf(((android.widget.TextView) view).getText());
    }
}

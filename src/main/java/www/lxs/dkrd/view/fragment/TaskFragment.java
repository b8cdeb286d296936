/*
 * Builds the earning screen: it draws a server-supplied task list and a seven-step barrier reward
 * strip, and wires each row to a screen, an ad, a request or an install-and-try flow. onResume is
 * the hub. It redraws at once from data cached in AppConfig, refetches barrier, user and task
 * data, and then closes any pending trial through endVideoTask and checkTaskCompletion. The
 * install flows share state across calls: broadcast receivers record the installed package and a
 * baseline time, the launch button arms returnedFromApp, and the next onResume reports elapsed
 * time with the ticket. The static fields keep that trial state across fragment instances.
 */
package www.lxs.dkrd.view.fragment;

import android.Manifest;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.util.ArrayMap;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.fendasz.moku.planet.entity.MokuOptions;
import com.fendasz.moku.planet.helper.MokuHelper;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Random;

import www.lxs.dkrd.R;
import api.TaskManager;
import www.lxs.dkrd.config.AppConfig;
import www.lxs.dkrd.net.HttpCallback;
import www.lxs.dkrd.net.HttpRequest;
import www.lxs.dkrd.storage.PrefsStore;
import download.AppHelper;
import download.CalendarHelper;
import www.lxs.dkrd.view.DyListActivity;
import www.lxs.dkrd.view.DyWebActivity;
import www.lxs.dkrd.view.MainActivity;
import www.lxs.dkrd.view.WxLoginActivity;
import www.lxs.dkrd.view.activity.CsjNewsActivity;
import www.lxs.dkrd.view.activity.DetailActivity;
import www.lxs.dkrd.view.activity.QianDaoActivity;
import www.lxs.dkrd.view.activity.SettingPhoneActivity;
import www.lxs.dkrd.view.activity.TiXianActivity;
import www.lxs.dkrd.view.activity.VideoActivity;
import www.lxs.dkrd.view.activity.WaiMaiActivity;
import www.lxs.dkrd.view.activity.WebDouYinActivity;
import www.lxs.dkrd.view.activity.ZhuanPanActivity;
import www.lxs.dkrd.view.activity.bdnews.BdNewsCustomListActivity;
import www.app.view.dialog.RewardDialog;
import www.app.view.dialog.ShareDialog;

/**
 * 赚钱
 */
@SuppressLint("ValidFragment")
public class TaskFragment extends BaseFragment {

    /**
     * -1 means the screen was opened normally. Any other value comes from the int constructor and
     * makes initView open that task at once: 27, 30 and 31 have their own flows, and every other
     * id fetches a title and description for showTaskDialog.
     */
    private int fragmentType = -1;

    /**
     * Baseline for trial tasks 30 and 31. For 31 it is a wall-clock millisecond stamp. For 30 it
     * is the app's monthly foreground total from getAppUsageTime, taken at install.
     * checkTaskCompletion subtracts it from a reading of the same kind, so the two must never be
     * mixed.
     */
    static long startTime;
    /**
     * ticketCode goes out as the ticket parameter of the trial report. appPackage is the package
     * recorded by PackageAddedReceiver. Both are reset to "" whenever a trial is rewarded or
     * abandoned, so a later resume cannot report against them.
     */
    static String ticketCode = "", appPackage = "";
    /**
     * Running trial total for task 31. Each checkTaskCompletion adds the latest stretch to it and
     * stores the sum back, so successive returns accumulate.
     */
    static long totalUsage;
    /**
     * Arms checkTaskCompletion for the next onResume, which clears it before reporting. It is set
     * by the reminder's launch button, and by onPause for task 30 while the reminder is open.
     * Because it is static, it survives a recreated fragment.
     */
    private static boolean returnedFromApp;

    /**
     * Watches for installs during the task-27 flow. It is registered only after an ad click yields
     * a ticket, and dropped on install, on ad close or in onDestroy. Null means not registered,
     * and every unregister checks for null so none runs twice.
     */
    private InstallBroadcastReceiver installReceiver;
    /**
     * Becomes true once the ad click produced a ticket. onAdClose reports only in that case;
     * otherwise it shows the "complete as required" toast.
     */
    private boolean taskDone = false;
    /**
     * Package installed during task 27, filled by InstallBroadcastReceiver. The reward dialogs
     * show it by label and launchTargetApp opens it. It becomes "" once the reward is final or the
     * user gives up.
     */
    private String targetPackage = "";
    /**
     * Ticket from the task-27 click request. While it is non-empty, further ad clicks skip the
     * request, and it is sent with the close report.
     */
    private String installTicket = "";
    /**
     * Set only after launchTargetApp has started the app, so the next onResume calls endVideoTask
     * exactly once per launch.
     */
    private boolean launchedApp = false;
    /**
     * Ticket returned by the trial start request and sent with the end request; endVideoTask does
     * nothing while it is empty.
     */
    private String claimTicket = "";

    /**
     * Which install-and-try task is active, 30 or 31. loadVideoTask sets it, and the reminder
     * text, the timing mode and the report query all read it.
     */
    int taskId = 0;
    /**
     * The single reminder dialog for tasks 30 and 31. Non-null means showInstallReminder only
     * rewrites its text instead of stacking a new dialog.
     */
    AlertDialog taskDialog;

    /**
     * Unregistered in onDestroy, and by itself after the first install broadcast it handles.
     */
    PackageAddedReceiver packageReceiver;

    /**
     * Keeps fragmentType at -1, so initView opens no task on its own.
     */
    public TaskFragment() {
        this.fragmentType = -1;
    }

    /**
     * code picks the task initView opens right away; see fragmentType for the values.
     */
    public TaskFragment(int code) {
        this.fragmentType = code;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task;
    }

    /**
     * Wiring for rows whose status is neither 0 nor 1. It is a subset of bindTaskClick without the
     * login check, and it passes isfinsh=true to the video and news list screens where
     * bindTaskClick passes false. Ids without a case get no listener, so tapping those rows does
     * nothing.
     */
    private void bindSecondaryClick(int taskId, View container) {
        switch (taskId) {
            case 1:
                container.setOnClickListener(v -> startActivity(new Intent(activity, ShareDialog.class)));
                break;
            case 4:
                container.setOnClickListener(v -> startActivity(new Intent(activity, ZhuanPanActivity.class)));
                break;
            case 7:
                container.setOnClickListener(v -> MainActivity.switchTab(1));
                break;
            case 8:
                container.setOnClickListener(v -> MainActivity.switchTab(0));
                break;
            case 14:
                container.setOnClickListener(v -> startActivity(WebDouYinActivity.class));
                break;
            case 16:
                // A fresh request is sent on every tap, and its reply is handled by
                // TaskAlipayOpenerAlt bound to this fragment.
                container.setOnClickListener(v -> new HttpRequest(activity, new TaskAlipayOpenerAlt(this), "GET").request("https://api.taskreward.example/api/v2/zhuan/aliaaa", null));
                break;
            case 18:
                container.setOnClickListener(v -> new HttpRequest(activity, new TaskMeituanOpenerAlt(this), "GET").request("https://api.taskreward.example/api/v2/zhuan/mt", null));
                break;
            case 21:
                container.setOnClickListener(v -> {
                    Intent intent = new Intent(activity, DetailActivity.class);
                    intent.putExtra("act", "kankan");
                    startActivity(intent);
                });
                break;
            case 22:
                container.setOnClickListener(v -> {
                    Intent intent = new Intent(activity, VideoActivity.class);
                    intent.putExtra("isfinsh", true);
                    startActivity(intent);
                });
                break;
            case 23:
                container.setOnClickListener(v -> MainActivity.openVideoTab(1));
                break;
            case 24:
                container.setOnClickListener(v -> {
                    Intent intent = new Intent(activity, BdNewsCustomListActivity.class);
                    intent.putExtra("isfinsh", true);
                    startActivity(intent);
                });
                break;
            case 25:
                container.setOnClickListener(v -> startScreenshotTask());
                break;
            case 26:
                container.setOnClickListener(v -> startActivity(CsjNewsActivity.class));
                break;
        }
    }

    /**
     * Fills MokuOptions with the user's uuid, one device id and the title-bar colours, then starts
     * the MokuHelper SDK over the host activity. Any exception is only printed, so a failed start
     * leaves the tap without visible effect.
     */
    private void startScreenshotTask() {
        try {
            MokuOptions options = new MokuOptions();
            options.putString("userId", tostring(AppConfig.memberProfile.get("uuid")));
            options.putString("appId", "");
            options.putString("appSecret", "");
            // 优先使用oaid，oaid为空时使用imei
            if (!strempty(AppConfig.oaid)) {
                options.putString("oaid", AppConfig.oaid);
            } else {
                options.putString("imei", AppConfig.imei);
            }
            options.putInteger("cutInType", 0);
            options.putString("titleText", "截图任务");
            options.putString("titleColor", "#1B4CCD");
            options.putString("statusBarColor", "#1B4CCD");
            options.putString("titleBackColor", "#ffffff");
            options.putString("titleTextColor", "#ffffff");
            MokuHelper.startSdk(activity, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wiring for rows still to do (status 0). When AppConfig.profileLoading is false, every row
     * opens WxLoginActivity and the switch is skipped, so all task actions are gated behind that
     * flag. Ids without a case leave the row without a listener.
     */
    private void bindTaskClick(int taskId, View container) {
        if (!AppConfig.profileLoading) {
            container.setOnClickListener(v -> startActivity(WxLoginActivity.class));
            return;
        }
        switch (taskId) {
            case 1:
                container.setOnClickListener(v -> startActivity(new Intent(activity, ShareDialog.class)));
                break;
            case 2:
                container.setOnClickListener(v -> startActivity(new Intent(activity, SettingPhoneActivity.class)));
                break;
            case 3:
                container.setOnClickListener(v -> showCalendarPermissionDialog());
                break;
            case 4:
                container.setOnClickListener(v -> startActivity(new Intent(activity, ZhuanPanActivity.class)));
                break;
            case 5:
                container.setOnClickListener(v -> {
                });
                break;
            case 6:
            // Ids 6, 11 and 13 share one request. The id goes into the query so the reply handled
            // by TaskTitleCallback belongs to that task.
            case 11:
            case 13:
                container.setOnClickListener(v ->
                        new HttpRequest(activity, new TaskTitleCallback(this, taskId), "GET").request("https://api.taskreward.example/api/v2/videodown/index?id=" + taskId, null));
                break;
            case 7:
                container.setOnClickListener(v -> MainActivity.switchTab(1));
                break;
            case 8:
                container.setOnClickListener(v -> MainActivity.switchTab(0));
                break;
            case 9:
                container.setOnClickListener(v ->
                        new HttpRequest(activity, new TaskTicketCallback(this)).request("https://api.taskreward.example/api/v2/zhuan/video", "type=1"));
                break;
            case 14:
                container.setOnClickListener(v -> startActivity(WebDouYinActivity.class));
                break;
            case 15:
                container.setOnClickListener(v -> openVoiceTask());
                break;
            case 16:
                container.setOnClickListener(v ->
                        new HttpRequest(activity, new TaskAlipayOpener(this), "GET").request("https://api.taskreward.example/api/v2/zhuan/aliaaa", null));
                break;
            case 17:
                container.setOnClickListener(v -> startActivity(WaiMaiActivity.class));
                break;
            case 18:
                container.setOnClickListener(v ->
                        new HttpRequest(activity, new TaskMeituanOpener(this), "GET").request("https://api.taskreward.example/api/v2/zhuan/mt", null));
                break;
            case 21:
                container.setOnClickListener(v -> {
                    Intent intent = new Intent(activity, DetailActivity.class);
                    intent.putExtra("act", "kankan");
                    startActivity(intent);
                });
                break;
            case 22:
                container.setOnClickListener(v -> {
                    Intent intent = new Intent(activity, VideoActivity.class);
                    intent.putExtra("isfinsh", false);
                    startActivity(intent);
                });
                break;
            case 23:
                container.setOnClickListener(v -> MainActivity.openVideoTab(1));
                break;
            case 24:
                container.setOnClickListener(v -> {
                    Intent intent = new Intent(activity, BdNewsCustomListActivity.class);
                    intent.putExtra("isfinsh", false);
                    startActivity(intent);
                });
                break;
            case 25:
                container.setOnClickListener(v -> startScreenshotTask());
                break;
            case 26:
                container.setOnClickListener(v -> startActivity(CsjNewsActivity.class));
                break;
            case 27:
                // Task 27 opens the install-reward offer. Tasks 30 and 31 are the install-and-try
                // tasks that share taskId and taskDialog.
                container.setOnClickListener(v -> showVideoDownReward());
                break;
            case 30:
                container.setOnClickListener(v -> loadVideoTask(30));
                break;
            case 31:
                container.setOnClickListener(v -> loadVideoTask(31));
                break;
        }
    }

    /**
     * Resolves the label the launcher shows for a package. If the package is not installed,
     * getApplicationInfo throws NameNotFoundException and the built-in "app you just downloaded"
     * text is returned, so the dialogs always have a name to show.
     */
    public String getAppLabel(String packageName) {
        PackageManager pm = activity.getPackageManager();
        String name = "刚才下载的APP";
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            name = pm.getApplicationLabel(info).toString();
        } catch (PackageManager.NameNotFoundException e) {
        }
        return name;
    }

    /**
     * Caches the reply in AppConfig.barrierData so the next onResume can redraw the strip before
     * the network answers, then renders it.
     */
    public void loadBarrierData() {
        new HttpRequest(activity, new HttpCallback() {
            @Override
            public void onSuccess(ArrayMap<String, Object> data) {
                AppConfig.barrierData = data;
                renderBarrierList(data);
            }
        }, "GET").request("https://api.taskreward.example/api/v2/reward/barrier/index", null);
    }

    /**
     * Claims barrier step taskId (1-based) with an optional ticket; every shown caller passes "".
     * Both success and error reload the strip so it matches the server. On success it also
     * refreshes the user and the task list, then shows the reward dialog, whose action calls
     * onResume to redraw everything again.
     */
    private void claimBarrierReward(int taskId, String params) {
        new HttpRequest(activity, new HttpCallback() {
            @Override
            public void onError(ArrayMap<String, Object> data, Context context) {
                super.onError(data, context);
                loadBarrierData();
            }

            @Override
            public void onSuccess(ArrayMap<String, Object> data) {
                loadBarrierData();
                updateuser();
                loadRewardList();
                // "double" is optional and defaults to 0. "fragment" must parse as a float, or
                // Float.parseFloat throws inside the callback and no dialog appears.
                RewardDialog.getInstance().showRewardDialog(activity,
                        data.containsKey("double") ? parseint(data.get("double")) : 0,
                        parseint(data.get("coin")),
                        Float.parseFloat(tostring(data.get("fragment"))),
                        parseint(data.get("coupon")),
                        tostring(data.get("ticket")),
                        "",
                        new RewardDialog.RewardDialogListener() {
                            @Override
                            public void onAction() {
                                onResume();
                            }
                        });
            }
        }).request("https://api.taskreward.example/api/v2/reward/barrier/index", "no=" + taskId + "&ticket=" + params);
    }

    /**
     * Rebuilds the strip from config. "barrier" is the ordered list of steps and "current_barrier"
     * is how many are already cleared (0 to 7). Any cast or parse failure is printed and stops the
     * render part-way.
     */
    private void renderBarrierList(ArrayMap<String, Object> config) {
        try {
            int currentItem;
            int itemWidth;
            ArrayList<ArrayMap<String, Object>> barriers = (ArrayList<ArrayMap<String, Object>>) config.get("barrier");
            // current_barrier 7 means all seven steps are cleared, so the main reward button shows
            // a lock and only toasts.
            if (parseint(config.get("current_barrier")) == 7) {
                findView(R.id.reward).setOnClickListener(v -> AppHelper.showToast(activity, "明天再领"));
                ((ImageView) findView(R.id.reward)).setImageResource(R.drawable.ic_barrier_lock);
            } else {
                // The main button claims the next step. With current_barrier 2 it reads
                // barriers.get(2), the third step, and claims step 3. A show_ad of 1 runs an ad
                // first, step 7 without an ad plays the animation, and any other step is claimed
                // directly.
                findView(R.id.reward).setOnClickListener(v -> {
                    if (AppConfig.profileLoading) {
                        // 是否需要先看广告
                        int current = parseint(config.get("current_barrier"));
                        int next = current + 1;
                        ArrayMap<String, Object> barrier = barriers.get(current);
                        boolean popuped = parseint(barrier.get("show_ad")) == 1;

                        if (popuped) {
                            requestAdThenClaim(next);
                        } else if (next == 7) {
                            playAdClaim(next);
                        } else {
                            claimBarrierReward(next, "");
                        }
                    } else {
                        startActivity(WxLoginActivity.class);
                    }
                });
                ((ImageView) findView(R.id.reward)).setImageResource(R.drawable.ic_barrier_active);
            }
            // Each column gets a seventh of the screen width minus 52dp. On a 1080px screen at 3x
            // density that is (1080 - 156) / 7 = 132px. While the fragment is detached, the width
            // is set to 0 instead of querying the window.
            if (isAdded()) {
                itemWidth = (activity.getWindowManager().getDefaultDisplay().getWidth() - AppHelper.dpToPx(activity, 52)) / 7;
            } else {
                itemWidth = 0;
            }

            RelativeLayout rightContainer = (RelativeLayout) findView(R.id.right);
            // Both containers are cleared first because this runs on every onResume and every
            // reload; without that, columns and title images would pile up.
            rightContainer.removeAllViews();
            LinearLayout container = (LinearLayout) findView(R.id.container);
            container.removeAllViews();

            int i = 0, size = barriers.size();
            // current and currentItem hold the same value; the click lambdas capture current.
            int current = currentItem = parseint(config.get("current_barrier"));
            while (i < size) {
                final View itemContainer = View.inflate(activity, R.layout.view_reward_item, null);
                // Steps up to current_barrier read as cleared, step current_barrier+1 reads as
                // current, and later steps show their number. With current 2, steps 1 and 2 are
                // cleared, 3 is current, and 4 to 7 are numbered.
                if ((i + 1) <= currentItem) {
                    setText(itemContainer, R.id.barrier, "<font color='#999999'>过关</font>");
                } else if ((i + 1) == (currentItem + 1)) {
                    setText(itemContainer, R.id.barrier, "<font color='#4660F5'>当前</font>");
                } else {
                    setText(itemContainer, R.id.barrier, "<font color='#333333'>" + "第" + (i + 1) + "关" + "</font>");
                }
                ((ImageView) itemContainer.findViewById(R.id.notice)).setImageResource(parseint(barriers.get(i).get("state")) == 1 ? R.drawable.ic_fire_red : R.drawable.ic_fire_white);

                // 碎片
                if (Double.parseDouble(tostring(barriers.get(i).get("fragment"))) > 0) {
                    ((ImageView) itemContainer.findViewById(R.id.left)).setImageResource(parseint(barriers.get(i).get("state")) == 1 ? R.drawable.ic_reward_suipian_active_magin : R.drawable.ic_reward_suipian_magin);
                    itemContainer.findViewById(R.id.left).setVisibility(View.VISIBLE);
                    itemContainer.findViewById(R.id.notice).setVisibility(View.GONE);
                    // 标题栏 - 单独的碎片标题图片
                    ImageView topTitle = new ImageView(activity);
                    topTitle.setImageResource(R.drawable.ic_top_title_hui);

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            AppHelper.dpToPx(activity, 51), AppHelper.dpToPx(activity, 18));

                    // Centres the title over column i: column start plus half the leftover width.
                    // With 132px columns and a 51dp image (153px at 3x), column 2 gets 264 + (132
                    // - 153) / 2 = 264 - 10 = 254, since integer division truncates -10.5 toward
                    // zero.
                    params.leftMargin = itemWidth * i + (itemWidth - AppHelper.dpToPx(activity, 51)) / 2;
                    rightContainer.addView(topTitle, params);
                }

                // 提现券
                if (parseint(barriers.get(i).get("coupon")) > 0) {
                    ((ImageView) itemContainer.findViewById(R.id.left)).setImageResource(parseint(barriers.get(i).get("state")) == 1 ? R.drawable.ic_reward_ticket_active_magin : R.drawable.ic_reward_ticket);
                    itemContainer.findViewById(R.id.left).setVisibility(View.VISIBLE);
                    itemContainer.findViewById(R.id.notice).setVisibility(View.GONE);

                    // 标题栏 - 单独的提现券标题图片
                    ImageView topTitle = new ImageView(activity);
                    topTitle.setImageResource(R.drawable.ic_top_title_hui_2);

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            AppHelper.dpToPx(activity, 64), AppHelper.dpToPx(activity, 18));

                    // Same centring for the wider 64dp coupon title.
                    params.leftMargin = itemWidth * i + (itemWidth - AppHelper.dpToPx(activity, 64)) / 2;
                    rightContainer.addView(topTitle, params);
                }

                // 宝箱
                if (parseint(barriers.get(i).get("box")) > 0) {
                    ((ImageView) itemContainer.findViewById(R.id.box)).setImageResource(parseint(barriers.get(i).get("state")) == 1 ? R.drawable.ic_reward_box_active_magin : R.drawable.ic_reward_box);
                    itemContainer.findViewById(R.id.box).setVisibility(View.VISIBLE);
                    itemContainer.findViewById(R.id.notice).setVisibility(View.GONE);

                    // 标题栏 - 单独的宝箱标题图片
                    ImageView topTitle = new ImageView(activity);
                    topTitle.setImageResource(R.drawable.ic_top_title_hui_1);

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            AppHelper.dpToPx(activity, 51), AppHelper.dpToPx(activity, 18));

                    // Same centring for the 51dp box title.
                    params.leftMargin = itemWidth * i + (itemWidth - AppHelper.dpToPx(activity, 51)) / 2;
                    rightContainer.addView(topTitle, params);
                }

                // 关卡序号_状态_是否看广告_当前关卡
                itemContainer.setTag((i + 1) + "_" + barriers.get(i).get("state") + "_"
                        + barriers.get(i).get("show_ad") + "_" + config.get("current_barrier"));

                itemContainer.setOnClickListener(v -> {
                    if (AppConfig.profileLoading) {
                        String[] tag = tostring(v.getTag()).split("_");

                        // A claimed step only toasts; step 7 asks the user to come back tomorrow.
                        if (parseint(tag[1]) == 1) {
                            AppHelper.showToast(activity, parseint(tag[0]) == 7 ? "明天再领" : "该关卡已完成~");
                        } else {
                            // 点击的是当前关卡
                            if ((parseint(tag[3]) + 1) == parseint(tag[0])) {
                                // 需要先看广告
                                if (parseint(tag[2]) == 1) {
                                    requestAdThenClaim(parseint(tag[0]));
                                } else {
                                    if (parseint(tag[0]) == 7) {
                                        playAdClaim(parseint(tag[0]));
                                    } else {
                                        claimBarrierReward(parseint(tag[0]), "");
                                    }
                                }
                            } else {
                                // Tapping step 7 out of turn opens a confirm dialog. That dialog
                                // claims the next step, current + 1, not step 7, using that step's
                                // show_ad flag. Other out-of-turn taps only toast.
                                if (parseint(tag[0]) == 7) {
                                    ArrayMap<String, Object> barrier = barriers.get(current);
                                    boolean popuped_7 = parseint(barrier.get("show_ad")) == 1;
                                    showBarrierConfirm((current + 1), popuped_7);
                                } else {
                                    AppHelper.showToast(activity, "请先完成当前关卡~");
                                }
                            }
                        }
                    } else {
                        startActivity(WxLoginActivity.class);
                    }
                });

                // Every column gets the computed fixed width, which keeps the title images
                // computed above aligned with the columns.
                container.addView(itemContainer, new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
                i++;
            }

            // The panel becomes visible only after a render that ran to the end.
            findView(R.id.barrier_panel).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a non-cancellable dialog with a Lottie animation. The claim request fires only in
     * onAnimationEnd, after which the dialog closes. Every path that claims step 7 goes through
     * here.
     */
    private void playAdClaim(final int target) {
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        Window window = dialog.getWindow();
        // The custom layout is set after show(), because AlertDialog builds its default content
        // when it is shown; set earlier, it would be replaced.
        dialog.show();
        window.setContentView(R.layout.view_reward_animation);
        dialog.setCancelable(false);

        LottieAnimationView animationView = (LottieAnimationView) window.findViewById(R.id.animationView);
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                claimBarrierReward(target, "");
                dialog.dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * current is the step number to claim and popup says whether an ad must play first. The dialog
     * is dismissed before dispatching, so each tap runs one claim path.
     */
    private void showBarrierConfirm(final int current, final boolean popup) {
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.fullDialog).create();
        Window w = dialog.getWindow();
        dialog.show();

        w.setContentView(R.layout.dialog_barrier_confirm);
        dialog.setCancelable(false);

        w.findViewById(R.id.button).setOnClickListener(v -> {
            dialog.dismiss();
            if (popup) {
                requestAdThenClaim(current);
            } else {
                if (current == 7) {
                    playAdClaim(current);
                } else {
                    claimBarrierReward(current, "");
                }
            }
        });
        w.findViewById(R.id.close_message).setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Install-reward flow for task 27, driven by ad callbacks from TaskManager slot 25. State is
     * reset first so a ticket or package from an earlier attempt is never reported. An ad click
     * fetches a ticket and starts watching installs; closing the ad reports with that ticket if
     * one arrived.
     */
    private void startInstallTask(AlertDialog parentDialog) {
        taskDone = false;
        installTicket = "";
        targetPackage = "";
        TaskManager.getInstance().load(activity, 25, "", new TaskManager.ApiCallback() {
            @Override
            public void onAdClick() {
                // Later clicks in the same ad session skip the request once a ticket is stored.
                if (strempty(installTicket)) {
                    new HttpRequest(activity, new HttpCallback() {
                        @Override
                        public void onSuccess(ArrayMap<String, Object> data) {
                            installTicket = tostring(data.get("ticket"));
                            taskDone = true;
                            // Installs are watched only after a ticket exists, so an install
                            // counts only for a ticketed attempt. The null check keeps the
                            // receiver from being registered twice.
                            if (installReceiver == null) {
                                installReceiver = new InstallBroadcastReceiver();
                                IntentFilter filter = new IntentFilter();
                                filter.addAction(Intent.ACTION_PACKAGE_ADDED);
                                filter.addDataScheme("package");
                                activity.registerReceiver(installReceiver, filter);
                            }
                        }
                    }, "GET").request("https://api.taskreward.example/api/v2/videodown2/click?id=27", null);
                }
            }

            @Override
            public void onAdClose() {
                // taskDone is false when the ad closed without a ticketed click; that case only
                // toasts.
                if (taskDone) {
                    taskDone = false;
                    // The receiver is dropped before the report, so an install after the ad closes
                    // is no longer recorded.
                    if (installReceiver != null) {
                        activity.unregisterReceiver(installReceiver);
                        installReceiver = null;
                    }
                    new HttpRequest(activity, new HttpCallback() {
                        @Override
                        public void onSuccess(ArrayMap<String, Object> data) {
                            parentDialog.dismiss();

                            // 是否显示第二次接口数据
                            if (data.containsKey("budget_coin")) {
                                showTaskReward(parseint(data.get("coin")), parseint(data.get("coupon")), parseint(data.get("budget_coin")), parseint(data.get("budget_coupon")), parseint(data.get("time")));
                            } else {
                                targetPackage = "";
                                RewardDialog.getInstance().showRewardDialog(activity,
                                        0,
                                        parseint(data.get("coin")),
                                        0.0f,
                                        parseint(data.get("coupon")),
                                        "",
                                        "",
                                        new RewardDialog.RewardDialogListener() {
                                            @Override
                                            public void onAction() {
                                                onResume();
                                            }
                                        });
                            }
                        }
                    }).request("https://api.taskreward.example/api/v2/videodown2/index", "id=27&ticket=" + installTicket);
                    // Cleared after the request string was built, so the report still carries the
                    // ticket while the next attempt starts empty.
                    installTicket = "";
                } else {
                    AppHelper.showToast(activity, "请按要求完成任务");
                }
            }
        });
    }

    /**
     * Explains the calendar task, then either requests both calendar permissions or, once
     * "calendarpre" is stored, opens the app's system details page with request code 0 so
     * onActivityResult can check again. The isFinishing check avoids showing a dialog on a closing
     * activity.
     */
    private void showCalendarPermissionDialog() {
        try {
            if (activity.isFinishing()) {
                return;
            }
            AlertDialog dialog = new AlertDialog.Builder(activity).create();
            Window window = dialog.getWindow();
            dialog.show();
            window.setContentView(R.layout.dialog_perm_des);
            dialog.setCancelable(false);
            window.findViewById(R.id.allow).setOnClickListener(v -> {
                // Only API 24 and above continue; API 23 and lower get a toast instead.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    // onRequestPermissionsResult stores "calendarpre" after a denial that shows no
                    // rationale. In that state the system dialog would not appear again, so the
                    // settings page is used instead.
                    if (strempty(PrefsStore.getInstance(activity).get("calendarpre"))) {
                        requestPermissions(new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR}, 1);
                    } else {
                        if (isAdded()) {
                            Intent i = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                            i.setData(uri);
                            startActivityForResult(i, 0);
                        }
                    }
                    dialog.dismiss();
                } else {
                    AppHelper.showToast(activity, "您当前安卓版本较低，无法添加");
                }
            });
            window.findViewById(R.id.close).setOnClickListener(v -> dialog.dismiss());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays a rewarded ad from TaskManager slot 4 and then claims target. Close and failure lead
     * to the same claim, so a failed ad never blocks the step. Step 7 still goes through the
     * animation.
     */
    private void requestAdThenClaim(final int target) {
        // 看完激励视频后领取关卡奖励
        TaskManager.getInstance().load(activity, 4, "", new TaskManager.ApiCallback() {
            @Override
            public void onAdClose() {
                if (target == 7) {
                    playAdClaim(target);
                } else {
                    claimBarrierReward(target, "");
                }
            }

            @Override
            public void onAdFail() {
                if (target == 7) {
                    playAdClaim(target);
                } else {
                    claimBarrierReward(target, "");
                }
            }
        });
    }

    // 视频下载类型任务
    private void showVideoDownReward() {
        // Fetches task 27's reward amounts and shows the offer. The button passes this dialog to
        // startInstallTask so the report step can dismiss it.
        new HttpRequest(activity, new HttpCallback() {
            @Override
            public void onSuccess(ArrayMap<String, Object> data) {
                AlertDialog dialog = new AlertDialog.Builder(activity).create();
                Window window = dialog.getWindow();
                dialog.show();
                window.setContentView(R.layout.view_reward_ticket);
                dialog.setCancelable(false);

                setText(window, R.id.coin, "+" + data.get("coin"));
                setText(window, R.id.ticket, "+" + data.get("coupon"));

                window.findViewById(R.id.button).setOnClickListener(v -> startInstallTask(dialog));
                window.findViewById(R.id.close).setOnClickListener(v -> dialog.dismiss());
                window.findViewById(R.id.close_message).setOnClickListener(v -> dialog.dismiss());
            }
        }, "GET").request("https://api.taskreward.example/api/v2/videodown2/index?id=27", null);
    }

    /**
     * times is the number of seconds already tried, as reported by the server, and the text counts
     * down from 60; for example, 45 gives "15 seconds". Task 30 asks the user to open and
     * register, other ids to tap the button. Only one dialog is ever created and later calls
     * rewrite its text.
     */
    final void showInstallReminder(int times) {
        String tip;
        final String appName = getAppLabel(appPackage);
        if (taskId == 30) {
            tip = "1、打开<b>“" + appName + "”</b>并注册<br/>2、完成注册后体验<font color='#f32626'>" + (60 - times) + "秒</font>";
        } else {
            tip = "1、点击下方按钮打开<b>“" + appName + "”</b><br/>2、完成注册后体验<font color='#f32626'>" + (60 - times) + "秒</font>";
        }
        // 如果已经弹出过的话，替换text
        if (taskDialog != null) {
            setText(taskDialog.getWindow(), R.id.tip_message, tip);
        } else {
            AlertDialog dialog = new AlertDialog.Builder(activity).create();
            taskDialog = dialog;
            Window window = dialog.getWindow();
            dialog.show();
            window.setContentView(R.layout.dialog_reward);
            dialog.setCancelable(false);
            setText(window, com.beizi.ad.R.id.title, "还差一步◎即可领奖");
            setText(window, R.id.button, "前往注册并体验");
            setText(window, R.id.close, "放弃奖励");
            setText(window, R.id.tip_message, tip);
            window.findViewById(R.id.image).setVisibility(View.VISIBLE);
            // 前往
            window.findViewById(R.id.button).setOnClickListener(v -> {
                // Armed before the launch so the next onResume runs checkTaskCompletion. It is
                // disarmed again when no launch intent exists, so resuming does not report a trial
                // that never started.
                returnedFromApp = true;
                if (taskId == 31) {
                    // For task 31 the clock starts at this tap. For task 30, startTime keeps the
                    // usage total recorded at install.
                    startTime = System.currentTimeMillis();
                }
                // 跳转到APP
                Intent intent = activity.getPackageManager().getLaunchIntentForPackage(appPackage);
                if (intent == null) {
                    returnedFromApp = false;
                    AppHelper.showToast(activity, "找不到该APP，请勿卸载");
                    return;
                }
                startActivity(intent);
            });
            // 放弃奖励
            window.findViewById(R.id.close).setOnClickListener(v -> {
                taskDialog.dismiss();
                taskDialog = null;
                startTime = 0;
                ticketCode = "";
                appPackage = "";
            });
            window.findViewById(R.id.close).setVisibility(View.VISIBLE);
            // The text link gives up the reward in the same way as the close button.
            window.findViewById(R.id.close_message).setOnClickListener(v -> {
                taskDialog.dismiss();
                taskDialog = null;
                startTime = 0;
                ticketCode = "";
                appPackage = "";
            });
        }
    }

    /**
     * taskId is stored before the request because RewardDialogCallback and every later step of the
     * trial read it.
     */
    private void loadVideoTask(int type) {
        taskId = type;
        new HttpRequest(activity, new RewardDialogCallback(this), "GET").request("https://api.taskreward.example/api/v3/videodown3/index?id=" + taskId, null);
    }

    /**
     * coin and coupon are already earned; budgetCoin and budgetCoupon wait on a trial of at least
     * 60 seconds; time is the seconds tried so far. Closing leads to the pending-reward dialog
     * instead of dropping the reward, and the button launches targetPackage.
     */
    private void showTaskReward(final int coin, final int coupon, final int budgetCoin, final int budgetCoupon, final int time) {
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        Window window = dialog.getWindow();
        dialog.show();
        window.setContentView(R.layout.view_reward_dialog);
        dialog.setCancelable(false);

        setText(window, R.id.gold_num, "+" + coin);
        setText(window, R.id.ticket, "+" + coupon);
        setText(window, R.id.coin_budget, "金币:" + budgetCoin);
        setText(window, R.id.ticket_budget, "提现券:" + budgetCoupon);
        setText(window, com.beizi.ad.R.id.time, "已试玩" + time + "秒");
        setText(window, R.id.info, "<b>领取说明：</b>点击下方按钮打开“<b><font color='#1B4CCD'>" + getAppLabel(targetPackage) + "</font></b>”<b>试玩60秒</b>以上，即可获得该奖励。");

        // 前往
        window.findViewById(R.id.button).setOnClickListener(v -> launchTargetApp(dialog));
        window.findViewById(R.id.close_message).setOnClickListener(v -> {
            dialog.dismiss();
            showPendingReward(budgetCoin, budgetCoupon, time);
        });
    }

    /**
     * Reuses the reward layout but hides the title image and the earned block, leaving only the
     * pending part. Closing this one clears targetPackage, which gives the reward up.
     */
    private void showPendingReward(final int coin, final int coupon, final int time) {
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        Window window = dialog.getWindow();
        dialog.show();
        window.setContentView(R.layout.view_reward_dialog);
        dialog.setCancelable(false);

        window.findViewById(R.id.title_image).setVisibility(View.GONE);
        window.findViewById(R.id.reward_layout).setVisibility(View.GONE);
        setText(window, com.beizi.ad.R.id.title, "待领奖励");
        setText(window, R.id.coin_budget, "金币:" + coin);
        setText(window, R.id.ticket_budget, "提现券:" + coupon);
        setText(window, com.beizi.ad.R.id.time, "已试玩" + time + "秒");
        setText(window, R.id.info, "<b>领取说明：</b>点击下方按钮打开“<b><font color='#1B4CCD'>" + getAppLabel(targetPackage) + "</font></b>”<b>试玩60秒</b>以上，即可获得该奖励。");

        // 前往
        window.findViewById(R.id.button).setOnClickListener(v -> launchTargetApp(dialog));
        window.findViewById(R.id.close_message).setOnClickListener(v -> {
            dialog.dismiss();
            targetPackage = "";
        });
    }

    /**
     * Starts the installed app and sets launchedApp, then asks the server to start the trial and
     * keeps its ticket in claimTicket. The dialog closes only when that ticket arrives. An
     * exception while launching lands in the toast before launchedApp is set, so no end report
     * follows.
     */
    private void launchTargetApp(AlertDialog dialog) {
        // 跳转到APP
        try {
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(targetPackage);
            startActivity(intent);
            launchedApp = true;
            // 开始体验该应用
            new HttpRequest(activity, new HttpCallback() {
                @Override
                public void onSuccess(ArrayMap<String, Object> data) {
                    claimTicket = tostring(data.get("ticket"));
                    dialog.dismiss();
                }
            }, "GET").request("https://api.taskreward.example/api/v2/videodown2/start?id=27", null);
        } catch (Exception e) {
            AppHelper.showToast(activity, "找不到该APP，请勿卸载");
        }
    }

    /**
     * Cached data is drawn first so the screen is filled at once, then everything is refetched.
     * launchedApp is cleared before endVideoTask so one launch yields one end report, and
     * checkTaskCompletion runs last for tasks 30 and 31.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AppConfig.memberProfile != null) {
            setProFile(AppConfig.memberProfile);
        }
        if (AppConfig.homeData != null) {
            renderTaskList(AppConfig.homeData);
        }
        if (AppConfig.barrierData != null) {
            renderBarrierList(AppConfig.barrierData);
        }
        loadBarrierData();
        updateuser();
        loadRewardList();

        if (launchedApp) {
            launchedApp = false;
            endVideoTask();
        }
        checkTaskCompletion();
    }

    /**
     * Reports the end of the task-27 trial with claimTicket. A reply with budget_coin means the
     * trial was too short, so the pending reward is shown again; otherwise the final reward dialog
     * appears and the package is forgotten.
     */
    private void endVideoTask() {
        if (strempty(claimTicket)) {
            return;
        }
        new HttpRequest(activity, new HttpCallback() {
            @Override
            public void onSuccess(ArrayMap<String, Object> data) {
                // 是否显示第二次接口数据
                if (data.containsKey("budget_coin")) {
                    showPendingReward(parseint(data.get("budget_coin")), parseint(data.get("budget_coupon")), parseint(data.get("time")));
                } else {
                    targetPackage = "";
                    RewardDialog.getInstance().showRewardDialog(activity,
                            0,
                            parseint(data.get("coin")),
                            0.0f,
                            parseint(data.get("coupon")),
                            "",
                            "",
                            new RewardDialog.RewardDialogListener() {
                                @Override
                                public void onAction() {
                                    onResume();
                                }
                            });
                }
            }
        }).request("https://api.taskreward.example/api/v2/videodown2/end", "id=27&ticket=" + claimTicket);
    }

    /**
     * Guides the user to the system usage-access list, which getAppUsageTime depends on for task
     * 30. The permission_tip view is shown only in this dialog.
     */
    final void showUsageAccessDialog() {
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        Window window = dialog.getWindow();
        dialog.show();
        window.setContentView(R.layout.dialog_reward);
        dialog.setCancelable(false);

        setText(window, com.beizi.ad.R.id.title, "开启系统权限");
        setText(window, R.id.button, "立即开启");
        setText(window, R.id.permission_tip, "1、在列表中找到<b>“" + getString(com.qq.e.R.string.app_name) + "”</b><br/>2、开启<b>允许查看使用情况</b>访问权限<br/>3、返回本APP完成任务");
        window.findViewById(R.id.permission_tip).setVisibility(View.VISIBLE);

        // 立即开启按钮
        window.findViewById(R.id.button).setOnClickListener(v -> {
            startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
            dialog.dismiss();
        });
        // 关闭图标
        window.findViewById(R.id.close).setOnClickListener(v -> dialog.dismiss());
        window.findViewById(R.id.close).setVisibility(View.VISIBLE);
        // 关闭文本
        window.findViewById(R.id.close_message).setOnClickListener(v -> dialog.dismiss());
    }

    // 检查权限
    final boolean hasUsageStatsPermission() {
        // Asks AppOpsManager about the usage-stats op for this app. On KitKat and below code stays
        // 0, which equals MODE_ALLOWED, so older versions count as granted.
        AppOpsManager aom = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
        int code = 0;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            code = aom.checkOpNoThrow("android:get_usage_stats", android.os.Process.myUid(), activity.getPackageName());
        }
        return code == AppOpsManager.MODE_ALLOWED;
    }

    // 检查使用的情况
    final long getAppUsageTime(String packageName) {
        // Returns the package's foreground time, aggregated over the last month, or 0 when the
        // package has no stats. The loop matches the key by equality, so at most one entry sets
        // ret.
        long ret = 0;
        Calendar calendar = Calendar.getInstance();
        long endTime = calendar.getTimeInMillis();
        calendar.add(Calendar.MONTH, -1);
        // This local startTime shadows the static field, which is left untouched.
        long startTime = calendar.getTimeInMillis();
        UsageStatsManager statsManager = (UsageStatsManager) activity.getSystemService(Context.USAGE_STATS_SERVICE);
        Map<String, UsageStats> statsMap = statsManager.queryAndAggregateUsageStats(startTime, endTime);
        for (String key : statsMap.keySet()) {
            if (key.equals(packageName)) {
                UsageStats stats = statsMap.get(key);
                if (stats != null) {
                    ret = stats.getTotalTimeInForeground();
                }
            }
        }
        return ret;
    }

    /**
     * Runs once per armed return. For task 31, elapsed is now minus startTime plus the earlier
     * total, and that sum is stored back: start 1,000,000, now 1,030,000 and a previous total of
     * 20,000 give 50,000. For task 30, elapsed is the current monthly foreground total minus the
     * total at install.
     */
    private void checkTaskCompletion() {
        if (!returnedFromApp) {
            return;
        }
        returnedFromApp = false;
        long usage = taskId == 31 ? System.currentTimeMillis() : getAppUsageTime(appPackage);
        long elapsed = usage - startTime;
        if (taskId == 31) {
            elapsed += totalUsage;
            totalUsage = elapsed;
        }

        new HttpRequest(activity, new HttpCallback() {
            @Override
            public void onSuccess(ArrayMap<String, Object> data) {
                // A reply with time means the trial is unfinished, so the reminder is refreshed
                // with the seconds tried. Otherwise the trial is done: the dialog and static state
                // are cleared and the reward is shown.
                if (data.containsKey("time")) {
                    showInstallReminder(parseint(data.get("time")));
                } else {
                    if (taskDialog != null) {
                        taskDialog.dismiss();
                        taskDialog = null;
                    }
                    startTime = 0;
                    ticketCode = "";
                    appPackage = "";
                    RewardDialog.getInstance().showRewardDialog(activity,
                            0,
                            parseint(data.get("coin")),
                            0.0f,
                            parseint(data.get("coupon")),
                            "",
                            "",
                            new RewardDialog.RewardDialogListener() {
                                @Override
                                public void onAction() {
                                    onResume();
                                }
                            });
                }
            }
        }).request("https://api.taskreward.example/api/v3/videodown3/index?id=" + taskId + "&ticket=" + ticketCode + "&t=" + elapsed + String.format("%02d", new Random().nextInt(99)) + AppConfig.memberProfile.get("uuid"),
                null
        );
    }

    @Override
    protected void initView(View view) {
        // The status bar spacer takes the status bar's height, so the immersive layout starts
        // below it.
        setImmersive(true);
        // 状态栏占位高度
        TextView title = (TextView) findView(R.id.status_bar);
        RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) title.getLayoutParams();
        lps.height = getStatusBarHeight();
        title.setLayoutParams(lps);

        // 提现
        findView(R.id.cash_out).setOnClickListener(v ->
                startActivity(AppConfig.profileLoading ? TiXianActivity.class : WxLoginActivity.class)
        );
        // 碎片
        findView(R.id.fragment).setOnClickListener(v -> {
            if (AppConfig.profileLoading) {
                Intent intent = new Intent(activity, DetailActivity.class);
                intent.putExtra("act", "suipian");
                startActivity(intent);
            } else {
                startActivity(WxLoginActivity.class);
            }
        });

        // A fragment built with a task code opens that task immediately. 27, 30 and 31 start their
        // own flows; any other id fetches its title and description first.
        if (fragmentType > -1) {
            if (fragmentType == 27) {
                showVideoDownReward();
            } else if (fragmentType == 30) {
                loadVideoTask(30);
            } else if (fragmentType == 31) {
                loadVideoTask(31);
            } else {
                new HttpRequest(activity, new HttpCallback() {
                    @Override
                    public void onSuccess(ArrayMap<String, Object> data) {
                        showTaskDialog(fragmentType, tostring(data.get("title")), tostring(data.get("desc")));
                    }
                }, "GET").request("https://api.taskreward.example/api/v2/videodown/index?id=" + fragmentType, null);
            }
        }
    }

    /**
     * Shows a task's title and description with the user's balance. Receiving maps the task to a
     * TaskManager slot, 11 to 16, 13 to 20 and anything else to 11, and passes the dialog to
     * TaskVideoDownloadCallback so the dialog can be closed later.
     */
    final void showTaskDialog(final int type, String title, String message) {
        try {
            if (activity.isFinishing()) {
                return;
            }

            final AlertDialog dialog = new AlertDialog.Builder(activity).create();
            Window window = dialog.getWindow();
            dialog.show();
            window.setContentView(R.layout.view_reward);
            dialog.setCancelable(false);

            setText(window, com.beizi.ad.R.id.title, title);
            setText(window, com.beizi.ad.R.id.message, message);

            // 领取奖励
            window.findViewById(R.id.receive).setOnClickListener(v -> {
                // 领取奖励
                int code;
                if (type == 11) {
                    code = 16;
                } else if (type == 13) {
                    code = 20;
                } else {
                    code = 11;
                }
                TaskManager.getInstance().load(activity, code, "", new TaskVideoDownloadCallback(this, dialog, type));
            });
            // 放弃奖励
            window.findViewById(R.id.close).setOnClickListener(v -> dialog.dismiss());

            if (AppConfig.memberProfile != null) {
                setText(window, R.id.balance, AppConfig.memberProfile.get("point") + "≈" + AppConfig.memberProfile.get("balance") + "元");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The balance is read from AppConfig.memberProfile and the points from the argument; the
     * caller in onResume passes the same map.
     */
    @Override
    protected void setProFile(ArrayMap<String, Object> userInfo) {
        try {
            if (userInfo != null) {
                setText(R.id.cash_num, "≈" + AppConfig.memberProfile.get("balance") + "元");
                setText(R.id.gold_num, userInfo.get("point"));
            } else {
                setText(R.id.cash_num, "");
                setText(R.id.gold_num, "-");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses POST while AppConfig.profileLoading is true and GET otherwise. The reply is cached in
     * AppConfig.homeData for the next onResume.
     */
    void loadRewardList() {
        new HttpRequest(activity, new HttpCallback() {
            @Override
            public void onSuccess(ArrayMap<String, Object> data) {
                AppConfig.homeData = data;
                renderTaskList(data);
            }
        }, AppConfig.profileLoading ? "POST" : "GET").request("https://api.taskreward.example/api/v2/zhuan/index", null);
    }

    /**
     * Rebuilds the list in full on every call. Status 0 is to do, status 1 is either waiting or
     * claimable, and other values count as done. Rows with status 3 are skipped, and id 10 is
     * drawn as the sign-in row.
     */
    private void renderTaskList(ArrayMap<String, Object> data) {
        try {
            ArrayList<ArrayMap<String, Object>> list = (ArrayList<ArrayMap<String, Object>>) data.get("items");
            LinearLayout container = (LinearLayout) findView(com.kwad.sdk.R.id.content);
            container.removeAllViews();

            // 广告
            ArrayList<ArrayMap<String, Object>> banner = (ArrayList<ArrayMap<String, Object>>) data.get("banner");
            // At least two banners are needed, because both get(0) and get(1) are read; with one
            // banner the block is skipped.
            if (banner != null && banner.size() > 1) {
                final View itemContainer = View.inflate(activity, R.layout.view_task_item, null);
                // 图片
                RoundedImageView activityL = (RoundedImageView) itemContainer.findViewById(R.id.activity_l);
                RoundedImageView activityR = (RoundedImageView) itemContainer.findViewById(R.id.activity_r);
                Glide.with(activity).load(tostring(banner.get(0).get("imgurl"))).placeholder(R.drawable.img_task_activity).into(activityL);
                Glide.with(activity).load(tostring(banner.get(1).get("imgurl"))).placeholder(R.drawable.img_task_activity).into(activityR);
                // 点击
                activityL.setOnClickListener(v -> {
                    if (AppConfig.profileLoading) {
                        // An sdk of "duoliang" opens the list screen; any other value opens the
                        // web screen with the banner url as "ref".
                        if ("duoliang".equals(tostring(banner.get(0).get("sdk")))) {
                            Intent intent = new Intent(activity, DyListActivity.class);
                            startActivity(intent);
                        } else {
                            String url = tostring(banner.get(0).get("url"));
                            Intent intent = new Intent(activity, DyWebActivity.class);
                            intent.putExtra("ref", url);
                            startActivity(intent);
                        }
                    } else {
                        startActivity(WxLoginActivity.class);
                    }
                });
                activityR.setOnClickListener(v -> {
                    if (AppConfig.profileLoading) {
                        if ("duoliang".equals(tostring(banner.get(1).get("sdk")))) {
                            Intent intent = new Intent(activity, DyListActivity.class);
                            startActivity(intent);
                        } else {
                            String url = tostring(banner.get(1).get("url"));
                            Intent intent = new Intent(activity, DyWebActivity.class);
                            intent.putExtra("ref", url);
                            startActivity(intent);
                        }
                    } else {
                        startActivity(WxLoginActivity.class);
                    }
                });
                itemContainer.findViewById(R.id.sponsor).setVisibility(View.VISIBLE);
                container.addView(itemContainer);
            }

            for (int i = 0; i < list.size(); i++) {
                ArrayMap<String, Object> item = list.get(i);
                final int status = parseint(item.get("st"));
                final int taskId = parseint(item.get("id"));
                // 不显示st为3的任务
                if (status == 3) {
                    continue;
                }
                // 每一条数据-静态容器
                final View itemContainer = View.inflate(activity, R.layout.view_task_item, null);

                if (taskId == 10) {
                    // 任务名称
                    setText(itemContainer, R.id.signin_info, item.get("title"));
                    setText(itemContainer, R.id.signin_task, item.get("desc"));
                    itemContainer.setOnClickListener(v -> startActivity(AppConfig.profileLoading ? QianDaoActivity.class : WxLoginActivity.class));
                    ((ImageView) itemContainer.findViewById(R.id.signin_icon)).setImageResource(status == 0 ? R.drawable.ic_reward_qiandao : R.drawable.ic_reward_qiandao_gray);
                    itemContainer.findViewById(R.id.signin).setVisibility(View.VISIBLE);
                } else {
                    setText(itemContainer, com.beizi.ad.R.id.title, item.get("title"));
                    setText(itemContainer, R.id.info, item.get("desc"));

                    try {
                        // A numeric coupon shows as "+n" and its icon only when it is above 0.
                        // Non-numeric text is shown as it is, with the icon visible when the text
                        // is not empty.
                        int coupon = Integer.parseInt(tostring(item.get("coupon")));
                        setText(itemContainer, R.id.extra, "+" + coupon);
                        itemContainer.findViewById(R.id.ticket).setVisibility(coupon > 0 ? View.VISIBLE : View.GONE);
                    } catch (Exception e) {
                        setText(itemContainer, R.id.extra, item.get("coupon"));
                        itemContainer.findViewById(R.id.ticket).setVisibility(!strempty(item.get("coupon")) ? View.VISIBLE : View.GONE);
                    }

                    // high 1 marks a highlighted task and turns both badges on; absent or other
                    // values hide them but keep their space.
                    itemContainer.findViewById(R.id.icon_right).setVisibility((item.containsKey("high") && parseint(item.get("high")) == 1) ? View.VISIBLE : View.INVISIBLE);
                    itemContainer.findViewById(R.id.gold_icon).setVisibility((item.containsKey("high") && parseint(item.get("high")) == 1) ? View.VISIBLE : View.INVISIBLE);

                    try {
                        // Same rule as the coupon, applied to jinbi.
                        int cash = Integer.parseInt(tostring(item.get("jinbi")));
                        setText(itemContainer, R.id.gold, "+" + cash);
                        itemContainer.findViewById(R.id.gold_num).setVisibility(cash > 0 ? View.VISIBLE : View.GONE);
                    } catch (Exception e) {
                        setText(itemContainer, R.id.gold, item.get("jinbi"));
                        itemContainer.findViewById(R.id.gold_num).setVisibility(!strempty(item.get("jinbi")) ? View.VISIBLE : View.GONE);
                    }

                    // rate "a$b" means progress a out of b; "3$10" shows 3/10 with the bar at 3 of
                    // 10. Task 23 formats both numbers as durations, and rates without "$" draw
                    // nothing.
                    if (!strempty(item.get("rate"))) {
                        if (tostring(item.get("rate")).contains("$")) {
                            // "$" is escaped because split takes a regular expression.
                            String[] rates = tostring(item.get("rate")).split("\\$");
                            setText(itemContainer, R.id.rate, taskId == 23 ? (AppHelper.formatDurationChinese(parseint(rates[0])) + "/" + AppHelper.formatDurationChinese(parseint(rates[1]))) : rates[0] + "/" + rates[1]);
                            ((ProgressBar) itemContainer.findViewById(R.id.progress)).setMax(parseint(rates[1]));
                            ((ProgressBar) itemContainer.findViewById(R.id.progress)).setProgress(parseint(rates[0]));
                            (itemContainer.findViewById(R.id.expand)).setVisibility(View.VISIBLE);
                        }
                    }

                    if (status == 0) {
                        // 待完成
                        setText(itemContainer, R.id.button, tostring(item.get("text")));
                        itemContainer.findViewById(R.id.button).setBackgroundResource(R.drawable.btn_reward_1);
                        itemContainer.findViewById(R.id.button).setVisibility(View.VISIBLE);
                        itemContainer.findViewById(R.id.button_animation).setVisibility(View.GONE);
                        bindTaskClick(taskId, itemContainer);
                    } else if (status == 1) {
                        // 等待秒数
                        int seconds = parseint(item.get("time"));
                        if (seconds > 0) {
                            // Counts down the server's wait time and reloads the list when it
                            // ends, so the row moves on to claimable.
                            new CountDownTimer(1000L * seconds, 1000L) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // One second is added before formatting; with a 30-second wait
                                    // the first tick receives about 30,9xx ms instead of 29,9xx.
                                    setText(itemContainer, R.id.button, AppHelper.formatDuration((int) (millisUntilFinished + 1000)));
                                }

                                @Override
                                public void onFinish() {
                                    loadRewardList();
                                }
                            }.start();
                            itemContainer.findViewById(R.id.button).setBackgroundResource(R.drawable.btn_reward_2);
                            itemContainer.findViewById(R.id.button).setVisibility(View.VISIBLE);
                            itemContainer.findViewById(R.id.button_animation).setVisibility(View.GONE);
                        } else {
                            // 领取按钮
                            itemContainer.setOnClickListener(v -> completeZhuanTask(taskId));
                            Glide.with(activity).asGif().apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).load(R.drawable.btn_reward_full).into((ImageView) itemContainer.findViewById(R.id.button_animation));
                            itemContainer.findViewById(R.id.button_animation).setVisibility(View.VISIBLE);
                            itemContainer.findViewById(R.id.button).setVisibility(View.GONE);
                        }
                    } else {
                        // Done rows keep a shortcut to their screen through bindSecondaryClick and
                        // use the greyed button background.
                        bindSecondaryClick(taskId, itemContainer);
                        setText(itemContainer, R.id.button, tostring(item.get("text")));
                        itemContainer.findViewById(R.id.button).setBackgroundResource(R.drawable.btn_reward_2);
                        itemContainer.findViewById(R.id.button).setVisibility(View.VISIBLE);
                        itemContainer.findViewById(R.id.button_animation).setVisibility(View.GONE);
                    }

                    // Shown on every normal task row; the sign-in row does not get it.
                    itemContainer.findViewById(R.id.expand_top).setVisibility(View.VISIBLE);
                }
                container.addView(itemContainer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Claims a finished task. It refreshes the user and the list first, then shows the reward
     * dialog, whose action reruns onResume.
     */
    private void completeZhuanTask(int taskId) {
        new HttpRequest(activity, new HttpCallback() {
            @Override
            public void onSuccess(ArrayMap<String, Object> data) {
                // 刷新用户信息和任务列表
                updateuser();
                loadRewardList();
                RewardDialog.getInstance().showRewardDialog(activity,
                        parseint(data.get("double")),
                        parseint(data.get("coin")),
                        0.0f,
                        parseint(data.get("coupon")),
                        tostring(data.get("ticket")),
                        "",
                        new RewardDialog.RewardDialogListener() {
                            @Override
                            public void onAction() {
                                onResume();
                            }
                        });
            }
        }).request("https://api.taskreward.example/api/v2/zhuan/done", "id=" + taskId);
    }

    private void openVoiceTask() {
        // The reply is handled by LoadVoiceAdCallback bound to this fragment.
        new HttpRequest(activity, new LoadVoiceAdCallback(this), "GET").request("https://api.taskreward.example/api/v2/voice/index", null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 0 is the return from the app details page opened by
        // showCalendarPermissionDialog; the permissions are checked again because the user may
        // have changed them there.
        if (requestCode == 0) {
            if (hasCalendarPermission()) {
                syncCalendarEvents();
                new HttpRequest(activity, null).request("https://api.taskreward.example/api/v2/calendar/index", null);
            }
        }
    }

    /**
     * Applies the server's event list to the device calendar and matches events by title. is_del 1
     * deletes the event. An event not found (time 0) is added. An existing one is added again only
     * when the server's reminder time is later than the found time. Server times are in seconds
     * and are multiplied by 1000.
     */
    private void syncCalendarEvents() {
        if (!AppConfig.profileLoading) {
            return;
        }
        // Requires both calendar permissions and API 24 and above, the same version rule as the
        // permission dialog.
        if (hasCalendarPermission() && Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            new HttpRequest(activity, new HttpCallback() {
                @Override
                public void onSuccess(ArrayMap<String, Object> data) {
                    List<ArrayMap<String, Object>> list = (List<ArrayMap<String, Object>>) data.get("data");
                    for (int i = 0; i < list.size(); i++) {

                        if (parseint(list.get(i).get("is_del")) == 1) {
                            CalendarHelper.deleteEvent(activity, tostring(list.get(i).get("title")));
                        } else {
                            long time = CalendarHelper.findEventTime(activity, tostring(list.get(i).get("title")));
                            if (time == 0) {
                                CalendarHelper.addEvent(activity,
                                        tostring(list.get(i).get("title")),
                                        tostring(list.get(i).get("description")),
                                        Long.parseLong(tostring(list.get(i).get("remindertime"))) * 1000,
                                        Long.parseLong(tostring(list.get(i).get("enddate"))) * 1000,
                                        parseint(list.get(i).get("previousdate")),
                                        parseint(list.get(i).get("is_repeat"))
                                );
                            } else {
                                long time2 = Long.parseLong(tostring(list.get(i).get("remindertime"))) * 1000;
                                if (parseint(list.get(i).get("is_repeat")) == 1) {
                                    // 1000 * 60 * 60 * 24 * 13 is 1,123,200,000, which still fits
                                    // in an int before it is added to the long time.
                                    time += 1000 * 60 * 60 * 24 * 13; // 重复事件多加13天
                                }
                                // Example: found time 1,700,000,000,000 ms on a repeating event
                                // becomes 1,701,123,200,000. A reminder time of 1,701,000,000,000
                                // is not later, so no copy is added.
                                if (time2 > time) {
                                    CalendarHelper.addEvent(activity,
                                            tostring(list.get(i).get("title")),
                                            tostring(list.get(i).get("description")),
                                            Long.parseLong(tostring(list.get(i).get("remindertime"))) * 1000,
                                            Long.parseLong(tostring(list.get(i).get("enddate"))) * 1000,
                                            parseint(list.get(i).get("previousdate")),
                                            parseint(list.get(i).get("is_repeat")));
                                }
                            }
                        }
                    }
                }
            }, "GET").request("https://api.taskreward.example/api/v2/calendar/index", null);
        }
    }

    /**
     * Both read and write must be granted; either one missing counts as no permission.
     */
    private boolean hasCalendarPermission() {
        int readPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CALENDAR);
        int writePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CALENDAR);
        return readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            // The real permission state is checked instead of grantResults. A denial where no
            // rationale would be shown stores "calendarpre", which makes the next dialog tap open
            // settings. An empty permissions array throws at index 0 and is only printed.
            if (!hasCalendarPermission()) {
                if (!shouldShowRequestPermissionRationale(permissions[0])) {
                    PrefsStore.getInstance(activity).put("calendarpre", "1");
                }
            } else {
                syncCalendarEvents();
                new HttpRequest(activity, null).request("https://api.taskreward.example/api/v2/calendar/index", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both receivers are unregistered only if still held, which matches the null checks at
        // every other unregister.
        if (installReceiver != null) {
            activity.unregisterReceiver(installReceiver);
            installReceiver = null;
        }
        if (packageReceiver != null) {
            activity.unregisterReceiver(packageReceiver);
            packageReceiver = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // While the task-30 reminder is open, leaving the screen arms the check even without the
        // launch button, so any return triggers a usage report.
        if (taskDialog != null) {
            if (taskId == 30) returnedFromApp = true;
        }
    }

    public class InstallBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The data string has the form "package:name", so the part after ":" is the package
            // name.
            String packageName = intent.getDataString().split(":")[1];
            if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
                // Records the package for the trial, tells the server the download finished, and
                // unregisters itself so only the first install after the ad click counts.
                targetPackage = packageName;
                new HttpRequest(activity, null, "GET").request("https://api.taskreward.example/api/v2/videodown2/down?id=27", null);
                if (installReceiver != null) {
                    activity.unregisterReceiver(installReceiver);
                    installReceiver = null;
                }
            }
        }
    }

    class PackageAddedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String packageName = intent.getDataString().split(":")[1];
            if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
                // Records the installed package and the baseline for the trial: a wall-clock stamp
                // for task 31, or the monthly foreground total for task 30, which
                // checkTaskCompletion subtracts later.
                appPackage = packageName;
                startTime = taskId == 31 ? System.currentTimeMillis() : getAppUsageTime(appPackage);
                // Unregisters after the first install, so a later install cannot overwrite the
                // package or the baseline.
                if (packageReceiver != null) {
                    activity.unregisterReceiver(packageReceiver);
                    packageReceiver = null;
                }
            }
        }
    }
}

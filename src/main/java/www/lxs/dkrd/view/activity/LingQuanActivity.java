/*
 * Shows the reward task list and runs the flows behind its rows. loadCoupon fetches the list,
 * renderTaskList rebuilds one row per item, and each row's click is wired by status and id through
 * bindTaskByType or bindTaskClick. Two flows span leaving the app and coming back. The id 27 flow
 * watches an app install after an ad click, then uses tickets to claim a trial reward. The id
 * 30/31 flow measures how long an installed app is used and reports it. onResume ties these
 * together by reloading the list, claiming any pending trial reward and reporting usage time, and
 * the flows pass state through fields, several of them static.
 */
package www.lxs.dkrd.view.activity;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.ArrayMap;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.fendasz.moku.planet.entity.MokuOptions;
import com.fendasz.moku.planet.helper.MokuHelper;
import com.kwad.sdk.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;
import java.util.Random;

import api.TaskManager;
import www.lxs.dkrd.config.AppConfig;
import download.AppHelper;
import www.lxs.dkrd.net.HttpCallback;
import www.lxs.dkrd.net.HttpRequest;
import www.lxs.dkrd.view.BaseActivity;
import www.lxs.dkrd.view.MainActivity;
import www.lxs.dkrd.view.WxLoginActivity;
import www.lxs.dkrd.view.activity.bdnews.BdNewsCustomListActivity;
import www.app.view.dialog.RewardDialog;

/**
 * Gets its views, request helpers and the mActivity/mContext references from BaseActivity. Static
 * fields keep the usage-time task state across instances while the process lives.
 */
public class LingQuanActivity extends BaseActivity {
    /**
     * Set only once the click request for the id 27 ad has returned a ticket. onAdClose checks it
     * to decide whether the close earns a report or only a "complete the task" toast.
     */
    private boolean hasClickTicket = false;
    /**
     * Set by launchTargetApp after the target app launches, and cleared in onResume just before
     * claimPendingReward runs. This makes each launch claim once.
     */
    private boolean pendingRewardCheck = false;
    /**
     * Registered while an id 27 ad click is waiting for an install. It is non-null only while
     * registered, so every unregister path nulls it to avoid a second unregister.
     */
    private InstallBroadcastReceiver installReceiver;
    /**
     * Package of the app installed after the id 27 ad click. The reward dialogs use it for the
     * launch intent and the label, and it is reset to empty when the flow ends or is dropped.
     */
    private String targetPackage = "";
    /**
     * Ticket from the ad click request. It is sent with the close report and then emptied, so a
     * later click in the same ad asks for a new one.
     */
    private String clickTicket = "";
    /**
     * Ticket from the start request in launchTargetApp. claimPendingReward needs it and does
     * nothing while it is empty.
     */
    private String startTicket = "";

    /**
     * For task 31 this is a wall-clock time in milliseconds. For task 30 it is the app's
     * foreground total taken from usage stats. reportUsageTime subtracts it from a reading of the
     * same kind.
     */
    static long startTime = 0;//开始时间戳
    /**
     * Only task 31 adds to this, so usage from several returns adds up. For example, 20000 ms and
     * then 15000 ms send 35000. It is never reset in this class.
     */
    static long totalTime = 0;//累计时间
    /**
     * Marks that the user left for the installed app, so the next onResume reports usage once.
     * reportUsageTime clears it before it sends anything.
     */
    private static boolean waitingForReturn = false;
    /**
     * Clears itself after the first package-added broadcast, and onDestroy unregisters it if it is
     * still set.
     */
    PackageAddedReceiver packageAddedReceiver;
    /**
     * Sent as the ticket parameter of the usage report, and set back to empty when the task ends
     * or is given up.
     */
    static String ticket = "";
    /**
     * Package whose launch, label and foreground time the task 30/31 flow uses.
     */
    static String installedPackage = "";
    /**
     * Holds 30 or 31 after loadInstallTask runs. It selects wall-clock or usage-stats timing, the
     * dialog wording and the report URL.
     */
    int taskType = 0;
    /**
     * The single continue dialog of the task 30/31 flow. While it is non-null, showContinueDialog
     * only rewrites its tips, and onPause treats leaving the activity as going to the app.
     */
    AlertDialog taskDialog;
    /**
     * Holds the countdown of every row in the waiting state, so a re-render or onDestroy can stop
     * them all.
     */
    private final ArrayList<CountDownTimer> countDownTimers = new ArrayList<>();

    /**
     * Stops and forgets every row countdown. Without this, an old timer's onFinish would call
     * loadCoupon again, and timers would pile up with each reload.
     */
    private void cancelTimers() {
        for (CountDownTimer timer : countDownTimers) timer.cancel();
        countDownTimers.clear();
    }


    /**
     * Fetches the task list and coupon summary and redraws both on success. It runs on every
     * onResume, after a claim and when a row countdown ends, so the screen follows the server
     * after each step.
     */
    final void loadCoupon() {
        new HttpRequest(mActivity, new HttpCallback() {
            @Override
            public void onSuccess(ArrayMap<String, Object> x) {
                renderTaskList(x);
                showCouponInfo(x);
            }
        }).request("https://api.app.example/api/v2/zhuan/coupon", null);
    }

    /**
     * Wires rows whose status is neither 0 nor 1. Ids 7, 8 and 23 select a main tab, return
     * RESULT_OK and finish. The other ids open a screen, make a request or start the screenshot
     * SDK, and an id not listed here gets no click handler.
     */
    private void bindTaskClick(int id, View view) {
        switch (id) {
            case 7:
                view.setOnClickListener((View v) -> {
                    MainActivity.switchTab(1);
                    // RESULT_OK is -1, so a caller waiting on this activity sees success.
                    setResult(-1, new Intent());
                    finish();
                });
                break;
            case 8:
                view.setOnClickListener((View v) -> {
                    MainActivity.switchTab(0);
                    setResult(-1, new Intent());
                    finish();
                });
                break;
            case 14:
                view.setOnClickListener((View v) ->
                        startActivity(WebDouYinActivity.class));
                break;
            case 21:
                view.setOnClickListener((View v) -> {
                    Intent intent = new Intent(mActivity, DetailActivity.class);
                    intent.putExtra("act", "kankan");
                    startActivity(intent);
                });
                break;
            // Uses the Alipay and Meituan fallback callbacks, while a status 0 row of the same id
            // uses the callbacks in bindTaskByType.
            case 16:
                view.setOnClickListener((View v) ->
                        new HttpRequest(mActivity, new OpenAlipayFallback(LingQuanActivity.this),
                                "GET").request("https://api.app.example/api/v2/zhuan/aliaaa", null));
                break;
            case 18:
                view.setOnClickListener((View v) ->
                        new HttpRequest(mActivity, new OpenMeituanFallback(LingQuanActivity.this),
                                "GET").request("https://api.app.example/api/v2/zhuan/mt", null));
                break;
            case 22:
                view.setOnClickListener((View v) -> {
                    Intent intent = new Intent(mActivity, VideoActivity.class);
                    // Passes true here, while the status 0 path passes false for the same screen.
                    intent.putExtra("isfinsh", true);
                    startActivity(intent);
                });
                break;
            case 23:
                view.setOnClickListener((View v) -> {
                    MainActivity.openVideoTab(1);
                    setResult(-1, new Intent());
                    finish();
                });
                break;
            case 24:
                view.setOnClickListener((View v) -> {
                    Intent intent = new Intent(mActivity, BdNewsCustomListActivity.class);
                    intent.putExtra("isfinsh", true);
                    startActivity(intent);
                });
                break;
            case 25:
                view.setOnClickListener((View v) -> {
                    startScreenshotSdk();
                });
                break;
            case 26:
                view.setOnClickListener((View v) -> {
                    startActivity(CsjNewsActivity.class);
                });
                break;
        }
    }


    /**
     * Reports whether the usage access op is allowed for this app's uid. getForegroundTime depends
     * on that access, and showUsagePermissionDialog sends the user to grant it.
     */
    final boolean hasUsageAccess() {
        AppOpsManager appOpsManager = (AppOpsManager) this.mActivity.getSystemService(Context.APP_OPS_SERVICE);
        int mode;
        // At KitKat or lower the op is not checked, and mode 0 equals AppOpsManager.MODE_ALLOWED,
        // so this returns true there.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT)
            mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), this.mActivity.getPackageName());
        else
            mode = 0;
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * Fills the top coupon card from the "coupon" map. An empty tip hides icon1. A rate such as
     * "3$10" is shown as "3/10" and sets the bar's max to 10 and its progress to 3. An empty rate,
     * or one without "$", leaves the text and bar unchanged.
     */
    private void showCouponInfo(ArrayMap<String, Object> x) {
        ArrayMap<String, Object> data = (ArrayMap<String, Object>) x.get("coupon");
        setText(R.id.desc1, data.get("desc"));
        findViewById(R.id.icon1).setVisibility(strempty(data.get("tip")) ? View.INVISIBLE : View.VISIBLE);
        if (strempty(data.get("rate"))) return;
        if (tostring(data.get("rate")).contains("$")) {
            // The "$" is escaped because split takes a regex, and a bare "$" there means end of
            // input rather than the character.
            String[] temp = (tostring(data.get("rate")).split("\\$"));
            setText(R.id.bu1, temp[0] + "/" + temp[1]);
            ProgressBar bar = (ProgressBar) findViewById(R.id.progress1);
            bar.setMax(parseint(temp[1]));
            bar.setProgress(parseint(temp[0]));
        }
    }

    /**
     * Rebuilds the row list from "items" on every load. The container is emptied and the old
     * timers are cancelled first. A status 3 item is skipped, id 10 becomes the sign-in row, and
     * every other id is drawn with reward badges and an optional progress bar. Its button follows
     * status: 0 runs bindTaskByType, 1 either counts down or can be claimed, and any other value
     * runs bindTaskClick.
     */
    private void renderTaskList(ArrayMap<String, Object> x) {
        ArrayList<?> data = (ArrayList<?>) x.get("items");
        LinearLayout take_container = (LinearLayout) findViewById(R.id.content);
        take_container.removeAllViews();
        cancelTimers();
        for (int i = 0; i < data.size(); i++) {
            ArrayMap<?, ?> item = (ArrayMap<?, ?>) data.get(i);
            int st = parseint(item.get("st"));
            int id = parseint(item.get("id"));
            if (st == 3)
                continue;
            View view = View.inflate(mActivity, R.layout.item_task2, null);
            if (id == 10) {
                setText(view, R.id.sign_title, item.get("title"));
                setText(view, R.id.sign_desc, item.get("desc"));
                // Uses request code 0. Any RESULT_OK that comes back is handled in
                // onActivityResult by finishing this screen.
                view.setOnClickListener((View v) -> startActivityForResult(
                        new Intent(mContext, AppConfig.profileLoading ? QianDaoActivity.class : WxLoginActivity.class), 0));
                ((ImageView) view.findViewById(R.id.icon4)).setImageResource(st == 0 ? R.drawable.sign2 : R.drawable.sign1);
                view.findViewById(R.id.hint1).setVisibility(View.VISIBLE);
            } else {
                setText(view, R.id.title, item.get("title"));
                setText(view, R.id.descr, item.get("desc"));

                // A whole-number coupon is shown as "+5" and only displayed when it is above 0.
                // Text that won't parse, such as "2.5", is shown as it is and hidden only when
                // empty.
                try {
                    int num = Integer.parseInt(tostring(item.get("coupon")));
                    setText(view, R.id.coupon, "+" + num);
                    view.findViewById(R.id.coupon1).setVisibility(num > 0 ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                    setText(view, R.id.coupon, item.get("coupon"));
                    view.findViewById(R.id.coupon1).setVisibility(!strempty(item.get("coupon")) ? View.VISIBLE : View.GONE);
                }
                // The hot and new icons share one test, so "high" equal to 1 shows both and
                // anything else hides both while keeping their space.
                view.findViewById(R.id.hot).setVisibility(item.containsKey("high") && parseint(item.get("high")) == 1 ? View.VISIBLE : View.INVISIBLE);
                view.findViewById(R.id.new_icon).setVisibility(item.containsKey("high") && parseint(item.get("high")) == 1 ? View.VISIBLE : View.INVISIBLE);

                try {
                    int num = Integer.parseInt(tostring(item.get("jinbi")));
                    setText(view, R.id.jinbi, "+" + num);
                    view.findViewById(R.id.jinbi_num).setVisibility(num > 0 ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                    setText(view, R.id.jinbi, item.get("jinbi"));
                    view.findViewById(R.id.jinbi_num).setVisibility(!strempty(item.get("jinbi")) ? View.VISIBLE : View.GONE);
                }
                if (!strempty(item.get("rate"))) {
                    if (tostring(item.get("rate")).contains("$")) {
                        String[] temp = (tostring(item.get("rate")).split("\\$"));
                        // For id 23 both rate parts are taken as durations and formatted by
                        // AppHelper.formatDurationChinese. Other ids show the raw numbers, such as
                        // "3/10".
                        if (id == 23)
                            setText(view, R.id.bu2, AppHelper.formatDurationChinese(parseint(temp[0])) + "/" + AppHelper.formatDurationChinese(parseint(temp[1])));
                        else
                            setText(view, R.id.bu2, temp[0] + "/" + temp[1]);
                        ProgressBar bar = (ProgressBar) view.findViewById(R.id.progress2);
                        bar.setMax(parseint(temp[1]));
                        bar.setProgress(parseint(temp[0]));
                        view.findViewById(R.id.progress2_layout).setVisibility(View.VISIBLE);
                    }
                }
                if (st == 0) {
                    setText(view, R.id.btn_next, tostring(item.get("text")));
                    view.findViewById(R.id.btn_next).setBackgroundResource(R.drawable.wancheng2);
                    view.findViewById(R.id.btn_next).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.progress23).setVisibility(View.GONE);
                    bindTaskByType(id, view);
                } else if (st == 1) {
                    // A status 1 item with time above 0 counts down that many seconds on its
                    // button and reloads the list at the end. With time 0 or less, the row is
                    // ready to claim.
                    int time = parseint(item.get("time"));
                    if (time > 0) {
                        CountDownTimer countDownTimer = new CountDownTimer(time * 1000L, 1000L) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // The value passed is the remaining milliseconds plus 1000. For
                                // example, a 5-second timer's first tick near 5000 ms passes about
                                // 6000.
                                setText(view, R.id.btn_next, AppHelper.formatDuration((int) (millisUntilFinished + 1000L)));
                            }

                            @Override
                            public void onFinish() {
                                loadCoupon();
                            }
                        };
                        countDownTimer.start();
                        // Kept so cancelTimers can stop it when the list is rebuilt or the
                        // activity is destroyed.
                        countDownTimers.add(countDownTimer);
                        view.findViewById(R.id.btn_next).setBackgroundResource(R.drawable.zhong2);
                        view.findViewById(R.id.btn_next).setVisibility(View.VISIBLE);
                        view.findViewById(R.id.progress23).setVisibility(View.GONE);
                    } else {
                        // The whole row claims the reward, and an animated GIF takes the button's
                        // place.
                        view.setOnClickListener((View v) -> claimTask(id));
                        Glide.with(mActivity).asGif().apply(
                                new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                                .load(Integer.valueOf(R.drawable.duihuan2)).into((ImageView) view.findViewById(R.id.progress23));
                        view.findViewById(R.id.progress23).setVisibility(View.VISIBLE);
                        view.findViewById(R.id.btn_next).setVisibility(View.GONE);
                    }
                } else {
                    bindTaskClick(id, view);
                    setText(view, R.id.btn_next, tostring(item.get("text")));
                    view.findViewById(R.id.btn_next).setBackgroundResource(R.drawable.zhong2);
                    view.findViewById(R.id.btn_next).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.progress23).setVisibility(View.GONE);
                }
                view.findViewById(R.id.title_layout).setVisibility(View.VISIBLE);
            }
            take_container.addView(view);
        }
    }

    @Override
    protected void onActivityResult(int s1, int s2, Intent x) {
        super.onActivityResult(s1, s2, x);
        if (s2 == RESULT_OK) {
            setResult(-1, new Intent());
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelTimers();
        if (installReceiver != null) {
            mActivity.unregisterReceiver(installReceiver);
            installReceiver = null;
        }
        if (packageAddedReceiver != null) {
            mActivity.unregisterReceiver(packageAddedReceiver);
            packageAddedReceiver = null;
        }
    }

    /**
     * Runs the id 27 ad. The click and ticket state is reset first, so a leftover ticket from an
     * earlier attempt can't count. The first click gets a ticket and starts watching for installs.
     * The close reports that ticket: it either shows an instant reward or, when the server still
     * holds a budget, moves on to the trial dialogs.
     */
    private void startVideoTask(AlertDialog dialog) {
        hasClickTicket = false;
        clickTicket = "";
        targetPackage = "";
        TaskManager.getInstance().load(mActivity, 25, "", new TaskManager.ApiCallback() {
            @Override
            public void onAdClick() {
                // Only the first click asks for a ticket. Later clicks in the same ad do nothing
                // while clickTicket is set.
                if (strempty(clickTicket)) {
                    new HttpRequest(mActivity, new HttpCallback() {
                        @Override
                        public void onSuccess(ArrayMap<String, Object> x) {
                            clickTicket = tostring(x.get("ticket"));
                            hasClickTicket = true;
                            // Registered only after the ticket arrives, so an install is linked to
                            // a click the server already knows about.
                            if (installReceiver == null) {
                                installReceiver = new InstallBroadcastReceiver();
                                IntentFilter intentFilter = new IntentFilter();
                                intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
                                intentFilter.addDataScheme("package");
                                mActivity.registerReceiver(installReceiver, intentFilter);
                            }
                        }
                    }, "GET").request("https://api.app.example/api/v2/videodown2/click?id=27", null);
                }
            }

            @Override
            public void onAdClose() {
                if (hasClickTicket) {
                    hasClickTicket = false;
                    // Stops watching for installs once the ad closes, whether or not an install
                    // was seen.
                    if (installReceiver != null) {
                        mActivity.unregisterReceiver(installReceiver);
                        installReceiver = null;
                    }
                    new HttpRequest(mActivity, new HttpCallback() {
                        @Override
                        public void onSuccess(ArrayMap<String, Object> x) {
                            dialog.dismiss();
                            // Without "budget_coin" the reward is final, so the target package is
                            // forgotten and the shared reward dialog is shown. With it,
                            // showRewardDialog offers the remaining budget for trying the
                            // installed app.
                            if (!x.containsKey("budget_coin")) {
                                targetPackage = "";
                                RewardDialog.getInstance().showRewardDialog(mActivity, 0, parseint(x.get("coin")), 0.0F, parseint(x.get("coupon")), "", "", new RewardDialog.RewardDialogListener() {
                                    @Override
                                    public void onAction() {
                                        // Calls onResume directly so the list reloads and any
                                        // pending checks run after the reward is dismissed.
                                        onResume();
                                    }
                                });
                            } else {
                                showRewardDialog(parseint(x.get("coin")), parseint(x.get("coupon")), parseint(x.get("budget_coin")), parseint(x.get("budget_coupon")), parseint(x.get("time")));
                            }
                        }
                    }).request("https://api.app.example/api/v2/videodown2/index", "id=27&ticket=" + clickTicket);
                    // The request body was built with the ticket before this line runs, so
                    // clearing it here does not change what gets sent.
                    clickTicket = "";
                } else {
                    AppHelper.showToast(mActivity, "请按要求完成任务");
                }
            }
        });
    }

    /**
     * Loads the id 27 coin and coupon amounts and shows them in a dialog that can't be cancelled.
     * Its main button starts the ad flow and takes the dialog, so the report can close it later.
     */
    private void showVideoTaskDialog() {
        new HttpRequest(mActivity, new HttpCallback() {
            @Override
            public void onSuccess(ArrayMap<String, Object> x) {
                AlertDialog dialog = new AlertDialog.Builder(mActivity).create();
                Window window = dialog.getWindow();
                dialog.show();
                window.setContentView(R.layout.dialog_task_video); //设置弹出框加载的布局
                dialog.setCancelable(false);
                setText(window, R.id.jinbi1, "+" + x.get("coin"));
                setText(window, R.id.coupon1, "+" + x.get("coupon"));
                window.findViewById(R.id.btn_next).setOnClickListener((View v) -> startVideoTask(dialog));
                window.findViewById(R.id.btn_info).setOnClickListener(v -> dialog.dismiss());
                window.findViewById(R.id.btn_close).setOnClickListener(v -> dialog.dismiss());
            }
        }, "GET").request("https://api.app.example/api/v2/videodown2/index?id=27", null);
    }

    /**
     * Shows or updates the "one step left" dialog for tasks 30 and 31, with the seconds still
     * needed. For example, a server time of 20 gives 40 remaining seconds. When the dialog already
     * exists, only its tips are rewritten.
     */
    final void showContinueDialog(int time) {
        int waitTick = 60 - time;
        String app_name = "刚才下载的APP";
        try {
            PackageManager packageManager = mActivity.getPackageManager();//获得包管理器
            // If the package isn't installed, the fallback label set above is kept.
            app_name = packageManager.getApplicationLabel(packageManager.getApplicationInfo(installedPackage, PackageManager.GET_META_DATA)).toString();
        } catch (PackageManager.NameNotFoundException ne) {
        }
        String desc1 = "";
        if (taskType == 30)
            desc1 = "1、打开<b>“" + app_name + "”</b>并注册<br/>2、完成注册后体验<font color='#f32626'>" + waitTick + "秒</font>";
        else
            desc1 = "1、点击下方按钮打开<b>“" + app_name + "”</b><br/>2、完成注册后体验<font color='#f32626'>" + waitTick + "秒</font>";
        if (taskDialog != null) {
            setText(taskDialog.getWindow(), R.id.tips, desc1);
        } else {
            taskDialog = new AlertDialog.Builder(mActivity).create();
            final Window window = taskDialog.getWindow();
            taskDialog.show();
            window.setContentView(R.layout.dialog_simple); //设置弹出框加载的布局
            taskDialog.setCancelable(false);
            setText(window, R.id.title, "还差一步◎即可领奖");
            setText(window, R.id.btn_next, "前往注册并体验");
            setText(window, R.id.btn_info, "放弃奖励");
            setText(window, R.id.tips, desc1);
            window.findViewById(R.id.hint2).setVisibility(View.VISIBLE);
            // Launches the installed app and marks it so the next onResume reports usage. Task 31
            // starts its wall-clock timer at that moment, while task 30 keeps the usage-stats
            // baseline taken at install. If the app is missing, a toast is shown and nothing is
            // marked.
            window.findViewById(R.id.btn_next).setOnClickListener(view -> {
                Intent launchIntent = mActivity.getPackageManager().getLaunchIntentForPackage(installedPackage);
                if (launchIntent == null) {
                    AppHelper.showToast(mActivity, "找不到该APP，请勿卸载");
                    return;
                }
                waitingForReturn = true;
                if (taskType == 31) startTime = System.currentTimeMillis();
                startActivity(launchIntent);
            });
            // Giving up and closing clear the same static state, so a later onResume can't report
            // usage for an abandoned task.
            window.findViewById(R.id.btn_info).setOnClickListener(view -> {
                taskDialog.dismiss();
                taskDialog = null;
                startTime = 0;
                ticket = "";
                installedPackage = "";
            });
            window.findViewById(R.id.btn_info).setVisibility(View.VISIBLE);
            window.findViewById(R.id.btn_close).setOnClickListener(view -> {
                taskDialog.dismiss();
                taskDialog = null;
                startTime = 0;
                ticket = "";
                installedPackage = "";
            });
        }
    }

    /**
     * Records the task type before the request, because the dialogs and reports that follow read
     * taskType to choose timing and wording.
     */
    private void loadInstallTask(int id) {
        taskType = id;
        new HttpRequest(mActivity, new CoinDialogCallback(LingQuanActivity.this),
                "GET").request("https://api.app.example/api/v3/videodown3/index?id=" + taskType, null);
    }

    /**
     * Shows the reward just earned together with the budget still held for trying the target app
     * for 60 seconds. Trying launches the app. Closing does not drop the budget but moves to
     * showPendingRewardDialog, which shows it again.
     */
    private void showRewardDialog(int coin, int coupon, int coin2, int coupon2, int time) {
        AlertDialog dialog = new AlertDialog.Builder(mActivity).create();
        final Window window = dialog.getWindow();
        dialog.show();
        window.setContentView(R.layout.dialog_task_reward); //设置弹出框加载的布局
        dialog.setCancelable(false);
        setText(window, R.id.jinbi_num, "+" + coin);
        setText(window, R.id.coupon1, "+" + coupon);
        setText(window, R.id.jindu_num2, "金币:" + coin2);
        setText(window, R.id.coupon2, "提现券:" + coupon2);
        setText(window, R.id.time, "已试玩" + time + "秒");
        setText(window, R.id.descr, "<b>领取说明：</b>点击下方按钮打开“<b><font color='#1B4CCD'>" + getAppLabel(targetPackage) + "</font></b>”<b>试玩60秒</b>以上，即可获得该奖励。");
        window.findViewById(R.id.btn_next).setOnClickListener((View view) -> launchTargetApp(dialog));
        window.findViewById(R.id.btn_close).setOnClickListener((View view) -> {
            dialog.dismiss();
            showPendingRewardDialog(coin2, coupon2, time);
        });
    }


    /**
     * Shows only the held budget, with the just-earned section hidden. Trying again launches the
     * app, and closing forgets the target package, so the budget is no longer offered.
     */
    private void showPendingRewardDialog(int coin2, int coupon2, int time) {
        AlertDialog dialog = new AlertDialog.Builder(mActivity).create();
        final Window window = dialog.getWindow();
        dialog.show();
        window.setContentView(R.layout.dialog_task_reward); //设置弹出框加载的布局
        dialog.setCancelable(false);
        window.findViewById(R.id.jindu1).setVisibility(View.GONE);
        window.findViewById(R.id.coupon_box).setVisibility(View.GONE);
        setText(window, R.id.title, "待领奖励");
        setText(window, R.id.jindu_num2, "金币:" + coin2);
        setText(window, R.id.coupon2, "提现券:" + coupon2);
        setText(window, R.id.time, "已试玩" + time + "秒");
        setText(window, R.id.descr, "<b>领取说明：</b>点击下方按钮打开“<b><font color='#1B4CCD'>" + getAppLabel(targetPackage) + "</font></b>”<b>试玩60秒</b>以上，即可获得该奖励。");
        window.findViewById(R.id.btn_next).setOnClickListener((View view) -> launchTargetApp(dialog));
        window.findViewById(R.id.btn_close).setOnClickListener((View view) -> {
            dialog.dismiss();
            targetPackage = "";
        });
    }

    /**
     * Takes the package name from data such as "package:com.example.app" by splitting on ":". It
     * stores it as installedPackage and takes the task 30/31 baseline right away, as wall-clock
     * time for 31 and usage-stats foreground time otherwise. It then unregisters itself, so only
     * the first install counts.
     */
    class PackageAddedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String packageName = intent.getDataString().split(":")[1];
            if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
                installedPackage = packageName;
                startTime = (taskType == 31)
                        ? System.currentTimeMillis()
                        : getForegroundTime(installedPackage);
                if (packageAddedReceiver != null) {
                    mActivity.unregisterReceiver(packageAddedReceiver);
                    packageAddedReceiver = null;
                }
            }
        }
    }

    /**
     * Wires rows with status 0. Until AppConfig.profileLoading is true, every row opens the login
     * screen. After that, the id selects a request, a flow or a screen, a row of id 5 ignores
     * clicks, and an id not listed gets no handler.
     */
    private void bindTaskByType(int bind_id, View view) {
        if (!AppConfig.profileLoading) {
            view.setOnClickListener((View view2) ->
                    startActivity(WxLoginActivity.class));
        } else {
            switch (bind_id) {
                case 16:
                    view.setOnClickListener((View view2) ->
                            new HttpRequest(mActivity, new OpenAlipayCallback(LingQuanActivity.this),
                                    "GET").request("https://api.app.example/api/v2/zhuan/aliaaa", null));
                    break;
                case 11:
                case 13:
                case 6:
                    // Ids 11, 13 and 6 share one endpoint, and the id goes both into the query and
                    // into the callback.
                    view.setOnClickListener((View view2) ->
                            new HttpRequest(mActivity, new ResultTitleCallback(LingQuanActivity.this, bind_id),
                                    "GET").request("https://api.app.example/api/v2/videodown/index?id=" + bind_id, null));
                    break;
                case 18:
                    view.setOnClickListener((View view2) ->
                            new HttpRequest(mActivity, new OpenMeituanCallback(LingQuanActivity.this),
                                    "GET").request("https://api.app.example/api/v2/zhuan/mt", null));
                    break;
                case 5:
                    view.setOnClickListener((View view2) -> {
                        return;
                    });
                    break;
                case 15:
                    view.setOnClickListener((View view2) -> {
                        loadVoiceTask();
                    });
                    break;
                case 30:
                    view.setOnClickListener((View view2) -> loadInstallTask(30));
                    break;
                case 31:
                    view.setOnClickListener((View view2) -> loadInstallTask(31));
                    break;
                case 27:
                    view.setOnClickListener((View view2) -> {
                        showVideoTaskDialog();
                    });
                    break;
                case 14:
                    view.setOnClickListener((View view2) -> startActivity(WebDouYinActivity.class));
                    break;
                case 7:
                    view.setOnClickListener((View view2) -> {
                        MainActivity.switchTab(1);
                        setResult(-1, new Intent());
                        finish();
                    });
                    break;
                case 8:
                    view.setOnClickListener((View view2) -> {
                        MainActivity.switchTab(0);
                        setResult(-1, new Intent());
                        finish();
                    });
                    break;
                case 17:
                    view.setOnClickListener((View view2) ->
                            startActivity(WaiMaiActivity.class));
                    break;
                case 9:
                    view.setOnClickListener((View view2) -> {
                        new HttpRequest(mActivity, new RewardCallback(LingQuanActivity.this))
                                .request("https://api.app.example/api/v2/zhuan/video", "type=2");
                    });
                    break;
                case 21:
                    view.setOnClickListener((View view2) -> {
                        Intent intent = new Intent(mActivity, DetailActivity.class);
                        intent.putExtra("act", "kankan");
                        startActivity(intent);
                    });
                    break;
                case 26:
                    view.setOnClickListener((View view2) -> {
                        startActivity(CsjNewsActivity.class);
                    });
                    break;
                case 22:
                    view.setOnClickListener((View view2) -> {
                        Intent intent = new Intent(mActivity, VideoActivity.class);
                        intent.putExtra("isfinsh", false);
                        startActivity(intent);
                    });
                    break;
                case 24:
                    view.setOnClickListener((View view2) -> {
                        Intent intent = new Intent(mActivity, BdNewsCustomListActivity.class);
                        intent.putExtra("isfinsh", false);
                        startActivity(intent);
                    });
                    break;
                case 23:
                    view.setOnClickListener((View view2) -> {
                        MainActivity.openVideoTab(1);
                        setResult(-1, new Intent());
                        finish();
                    });
                    break;
                case 25:
                    view.setOnClickListener((View view2) -> {
                        startScreenshotSdk();
                    });
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (taskDialog != null && taskType == 30)
            waitingForReturn = true;
    }

    @Override
    protected void onLoad(Bundle bundle) {
        findViewById(R.id.close).setOnClickListener((View v) -> {
            finish();
        });
    }

    private void loadVoiceTask() {
        new HttpRequest(mActivity, new VoiceAdRequest(LingQuanActivity.this),
                "GET").request("https://api.app.example/api/v2/voice/index", null);
    }

    /**
     * Pads the status bar placeholder to the real status bar height, because the bar is made
     * transparent and content would otherwise draw under it.
     */
    @Override
    protected void onLoadContentView() {
        setContentView(R.layout.activity_lingquan);
        setStatusBarFullTransparent(true);
        TextView view = (TextView) findViewById(R.id.statusBarView);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.height = getStatusBarHeight();
        view.setLayoutParams(layoutParams);
    }


    /**
     * Launches the target app and then asks for a start ticket. If there is no launch intent,
     * startActivity throws before pendingRewardCheck is set, so a missing app only shows a toast
     * and schedules no claim.
     */
    private void launchTargetApp(AlertDialog dialog) {
        try {
            startActivity(mActivity.getPackageManager().getLaunchIntentForPackage(targetPackage));
            pendingRewardCheck = true;
            new HttpRequest(mActivity, new HttpCallback() {
                @Override
                public void onSuccess(ArrayMap<String, Object> x) {
                    startTicket = tostring(x.get("ticket"));
                    // The dialog stays open until the ticket arrives, so a failed request leaves
                    // it on screen for another try.
                    dialog.dismiss();
                }
            }, "GET").request("https://api.app.example/api/v2/videodown2/start?id=27", null);
        } catch (Exception e) {
            AppHelper.showToast(mActivity, "找不到该APP，请勿卸载");
        }
    }

    /**
     * Runs on the onResume that follows launchTargetApp. It sends the start ticket and either
     * shows the final reward or, when budget remains, shows the pending dialog again with updated
     * numbers.
     */
    private void claimPendingReward() {
        if (strempty(startTicket)) return;
        new HttpRequest(mActivity, new HttpCallback() {
            @Override
            public void onSuccess(ArrayMap<String, Object> x) {
                if (!x.containsKey("budget_coin")) {
                    targetPackage = "";
                    RewardDialog.getInstance().showRewardDialog(mActivity, 0, parseint(x.get("coin")), 0.0F, parseint(x.get("coupon")), "", "", new RewardDialog.RewardDialogListener() {
                        @Override
                        public void onAction() {
                            onResume();
                        }
                    });
                } else {
                    showPendingRewardDialog(parseint(x.get("budget_coin")), parseint(x.get("budget_coupon")), parseint(x.get("time")));
                }
            }
        }).request("https://api.app.example/api/v2/videodown2/end", "id=27&ticket=" + startTicket);
    }

    /**
     * Sends the time spent in the installed app once per return, because waitingForReturn is
     * cleared first. Task 31 uses the wall-clock difference added to totalTime. Task 30 uses the
     * rise in the app's foreground total, for example 95000 − 60000 = 35000 ms. A reply with
     * "time" updates the continue dialog, and any other reply ends the task and shows the reward.
     */
    private void reportUsageTime() {
        if (!waitingForReturn) return;
        waitingForReturn = false;
        long current = (taskType == 31)
                ? System.currentTimeMillis()
                : getForegroundTime(installedPackage);
        long usedTime = current - startTime;
        if (taskType == 31) {
            totalTime = totalTime + usedTime;
            usedTime = totalTime;
        }
        new HttpRequest(mActivity, new HttpCallback() {
            @Override
            public void onSuccess(ArrayMap<String, Object> x) {
                if (x.containsKey("time")) {
                    showContinueDialog(parseint(x.get("time")));
                } else {
                    // Ending the task closes the continue dialog and resets the static state, so
                    // the next onResume has nothing to report.
                    if (taskDialog != null) {
                        taskDialog.dismiss();
                        taskDialog = null;
                    }
                    startTime = 0;
                    ticket = "";
                    installedPackage = "";
                    RewardDialog.getInstance().showRewardDialog(mActivity, 0, parseint(x.get("coin")), 0.0F, parseint(x.get("coupon")), "", "", new RewardDialog.RewardDialogListener() {
                        @Override
                        public void onAction() {
                            onResume();
                        }
                    });
                }
            }
            // the "t" value is the used time followed by two random digits and the user id
        }).request("https://api.app.example/api/v3/videodown3/index?id=" + taskType + "&ticket=" + ticket + "&t=" + usedTime + String.format("%02d", new Random().nextInt(99)) + AppConfig.memberProfile.get("uuid"), null);
    }


    @Override
    public void onResume() {
        super.onResume();
        loadCoupon();
        if (pendingRewardCheck) {
            pendingRewardCheck = false;
            claimPendingReward();
        }
        reportUsageTime();
    }


    /**
     * Claims a finished task by id, reloads the list so the row's status changes, and shows the
     * reward dialog with the double flag and ticket from the reply.
     */
    private void claimTask(int task_id) {
        new HttpRequest(mActivity, new HttpCallback() {
            @Override
            public void onSuccess(ArrayMap<String, Object> x) {
                loadCoupon();
                RewardDialog.getInstance().showRewardDialog(mContext, parseint(x.get("double")), parseint(x.get("coin")), 0.0F, parseint(x.get("coupon")), tostring(x.get("ticket")), "", new RewardDialog.RewardDialogListener() {
                    @Override
                    public void onAction() {
                        onResume();
                    }
                });
            }
        }).request("https://api.app.example/api/v2/zhuan/done", "id=" + task_id);
    }

    /**
     * Records the package installed after the id 27 ad click, reports the download, and
     * unregisters itself. This way only the first install after the click is linked to the task,
     * and onAdClose finds nothing left to unregister.
     */
    public class InstallBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String packageName = intent.getDataString().split(":")[1];
            if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
                targetPackage = packageName;
                new HttpRequest(mActivity, null, "GET").request("https://api.app.example/api/v2/videodown2/down?id=27", null);
                if (installReceiver != null) {
                    mActivity.unregisterReceiver(installReceiver);
                    installReceiver = null;
                }
            }
        }
    }

    /**
     * Shows a prompt for ids 11, 13 and 6. Its OK button loads TaskManager with 15 for id 11, 19
     * for id 13 and 10 otherwise, and passes the dialog so CoinRewardTask can close it. It returns
     * early while the activity is finishing, so no dialog is shown on a closing window, and any
     * exception is printed instead of thrown.
     */
    final void showPromptDialog(int task_id, String title, String desc) {
        try {
            if (isFinishing()) return;
            AlertDialog dialog = new AlertDialog.Builder(mActivity).create();
            final Window window = dialog.getWindow();
            dialog.show();
            window.setContentView(R.layout.dialog_prompt); //设置弹出框加载的布局
            dialog.setCancelable(false);
            setText(window, R.id.title, title);
            setText(window, R.id.message, desc);
            window.findViewById(R.id.btn_ok).setOnClickListener((View view) -> {
                TaskManager.getInstance().load(mContext, task_id == 11 ? 15
                                : task_id == 13 ? 19
                                : 10, "",
                        new CoinRewardTask(LingQuanActivity.this, dialog, task_id));
            });
            window.findViewById(R.id.btn_info).setOnClickListener((View view) -> {
                dialog.dismiss();
            });
            // The points and balance line is filled only when a member profile is loaded.
            if (AppConfig.memberProfile != null)
                setText(window, R.id.jifen, AppConfig.memberProfile.get("point") + "≈" + AppConfig.memberProfile.get("balance") + "元");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the Moku SDK with the member uuid and title styling. It sends the oaid when one is
     * known and the imei only when oaid is empty. Failures, including a missing member profile,
     * are printed and not thrown.
     */
    private void startScreenshotSdk() {
        try {
            MokuOptions options = new MokuOptions();
            options.putString("userId", tostring(AppConfig.memberProfile.get("uuid")));
            options.putString("appId", "");
            options.putString("appSecret", "");
            if (!strempty(AppConfig.oaid))
                options.putString("oaid", AppConfig.oaid);
            else
                options.putString("imei", AppConfig.imei);
            options.putInteger("cutInType", 0);
            options.putString("titleText", "截图任务");
            options.putString("titleColor", "#1B4CCD");
            options.putString("statusBarColor", "#1B4CCD");
            options.putString("titleBackColor", "#ffffff");
            options.putString("titleTextColor", "#ffffff");
            MokuHelper.startSdk(mActivity, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Explains how to grant usage access and opens the system Usage Access settings. Without that
     * access, getForegroundTime has no stats to read for the task 30 timing.
     */
    final void showUsagePermissionDialog() {
        AlertDialog dialog = new AlertDialog.Builder(mActivity).create();
        final Window window = dialog.getWindow();
        dialog.show();
        window.setContentView(R.layout.dialog_simple); //设置弹出框加载的布局
        dialog.setCancelable(false);
        setText(window, R.id.title, "开启系统权限");
        setText(window, R.id.btn_next, "立即开启");
        setText(window, R.id.permission_desc, "1、在列表中找到<b>“" + getString(R.string.app_name) + "”</b><br/>2、开启<b>允许查看使用情况</b>访问权限<br/>3、返回本APP完成任务");
        window.findViewById(R.id.permission_desc).setVisibility(View.VISIBLE);
        window.findViewById(R.id.btn_next).setOnClickListener(view -> {
            startActivity(new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS));
            dialog.dismiss();
        });
        window.findViewById(R.id.btn_info).setOnClickListener(view -> {
            dialog.dismiss();
        });
        window.findViewById(R.id.btn_info).setVisibility(View.VISIBLE);
        window.findViewById(R.id.btn_close).setOnClickListener(view -> {
            dialog.dismiss();
        });
    }


    /**
     * Returns the given package's total foreground milliseconds, aggregated over the past month up
     * to now, or 0 when the package has no entry. The locals named startTime and totalTime hide
     * the static fields of the same names, so this method never changes them.
     */
    final long getForegroundTime(String foregroundTime) {
        long totalTime = 0;
        // foreground time of the package over the last month
        Calendar calendar = Calendar.getInstance();
        long endTime = calendar.getTimeInMillis();
        calendar.add(Calendar.MONTH, -1);
        long startTime = calendar.getTimeInMillis();
        UsageStatsManager usageStatsManager = (UsageStatsManager) mActivity.getSystemService("usagestats");
        Map<String, UsageStats> usageStatsList = usageStatsManager.queryAndAggregateUsageStats(startTime, endTime);
        for (String name : usageStatsList.keySet()) {
            if (name.equals(foregroundTime)) {
                UsageStats usage = usageStatsList.get(name);
                if (usage != null) totalTime = usage.getTotalTimeInForeground();
            }
        }
        return totalTime;
    }


    /**
     * Returns the app's label, or the "just downloaded app" text when the package can't be found.
     * The reward dialogs therefore always have a name to show.
     */
    public String getAppLabel(String packageName) {
        PackageManager packageManager = mActivity.getPackageManager();
        String label = "刚才下载的APP";
        try {
            label = packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)).toString();
        } catch (PackageManager.NameNotFoundException ne) {
        }
        return label;
    }
}

/*
 * Hosts a content-feed ad view whose channel comes from a server call, and turns reading its
 * landing pages into timed coin rewards. A 500 ms timer polls the foreground activity. When a
 * landing page appears, it builds a floating magnet widget and a tip overlay on that activity and
 * fetches the coin status. Jump and scroll events from the landing page start a circular progress
 * ring that runs for the server-given duration; when the ring completes, a coin request is sent
 * with the current ticket, a sound and an animation play, and the task UI refreshes. Shared flags
 * and counters gate each ring restart, and leaving the landing page resets them.
 */
package www.lxs.dkrd.view.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.beizi.ad.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import api.TaskManager;
import www.lxs.dkrd.config.AppConfig;
import www.lxs.dkrd.fview.FloatView;
import www.lxs.dkrd.fview.FloatViewListener;
import www.lxs.dkrd.fview.FloatingMagnetView;
import www.lxs.dkrd.fview.util.ScreenUtils;
import www.lxs.dkrd.net.HttpCallback;
import www.lxs.dkrd.net.HttpRequest;
import www.lxs.dkrd.storage.PrefsStore;
import download.AppHelper;
import download.OuterIdPrefs;
import www.lxs.dkrd.view.MainActivity;
import www.lxs.dkrd.view.WxLoginActivity;
import www.lxs.dkrd.view.custom.CircularProgressView;
import www.lxs.dkrd.view.custom.CustomApplication;
import www.app.view.dialog.RewardDialog;

public class SVideoSdkFragment extends BaseFragment {
    /**
     * Static reference to the most recently initialised fragment, set in initView; getInstance
     * returns it, or null before any initView ran.
     */
    public static SVideoSdkFragment instance = null;
    private FloatingMagnetView floatView;
    private FloatView floatManager;
    /**
     * The hooked landing-page activity. It is non-null from the hook until onExitLp, and most UI
     * and network helpers return early when it is null or finishing.
     */
    private Activity activity2;
    /**
     * Created once by scheduleActivityWatch and cancelled in onDestroy; the null check there keeps
     * a second timer from being started.
     */
    private Timer timer;
    /**
     * Set once requestChannels has run while logged in, so onResume does not request the channel
     * list again.
     */
    private boolean channelsLoaded = false;
    private View adView;
    /**
     * Ring length in seconds, taken from "time" in coin responses; for example, a time of 30 gives
     * a 30000 ms ring.
     */
    private int duration = 0;
    /**
     * Ticket from the latest coin response; it is echoed back in the reward request URL.
     */
    private String ticket = "";
    /**
     * Starts true, so no ring can start until requestCoinInfo succeeds. It is set while a ring
     * runs and through the 2 s reward animation, and cleared after a reward or an error.
     */
    private boolean busy = true;
    /**
     * Keeps one finished ring from sending a second reward request before the first one returns.
     */
    private boolean rewarding = false;
    /**
     * Server task status: 1 blocks all further rings, 2 hides the count/target text, and -1 means
     * no response has arrived yet.
     */
    private int status = -1;
    /**
     * A value of 1 makes a float click open the coin dialog, and any other value opens the task
     * dialog; updateTaskUi also uses it to pick which icons are visible.
     */
    private int type = 1;
    /**
     * Set when the task dialog action starts loading, so startRewardProgress refuses to start a
     * ring; in this class it is cleared only by onExitLp.
     */
    boolean adShowing = false;
    /**
     * Alternates between 0 and 1, so after a reward the ring restarts on its own only every other
     * time. From 0 it restarts and becomes 1; on the next reward it returns to 0 and waits for a
     * jump or scroll event.
     */
    private int rewardStep = 0;
    /**
     * Jumps counted while logged in and reported on exit. It is cleared only when the report
     * succeeds, so after a failed report the count carries over into the next one.
     */
    private int jumpCount = 0;
    /**
     * Rewards earned since the last reset; it is compared against singleLimit.
     */
    private int watchCount = 0;
    /**
     * Per-session reward limit from "single_num"; 0 means no limit. When watchCount reaches it,
     * rings stop and the watch_app/watch_sdk icons appear.
     */
    private int singleLimit = 0;
    private View tipView;
    /**
     * Daily coin figures kept as display strings so the coin dialog can show them as soon as it
     * opens.
     */
    private String todayCoin = "0";
    private String todayTotal = "0";
    private AlertDialog coinDialog;
    /**
     * Prepared by loadSoundEffect and released in onDestroy, after which it cannot be started
     * again.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Makes the timer hook each landing-page visit only once; onExitLp clears it so the next visit
     * is hooked.
     */
    private boolean activityHooked = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_svideosdk_layout;
    }

    @Override
    public void initView(View view) {
        setImmersive(true);
        instance = this;
        // The bar view is resized to the status bar height so content sits below it in immersive
        // mode.
        TextView barLayout = (TextView) findView(R.id.bar);
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) barLayout.getLayoutParams();
        linearParams.height = getStatusBarHeight();
        barLayout.setLayoutParams(linearParams);
        findView(R.id.float_close).setOnClickListener(v -> {
            MainActivity.openVideoTab(1);
        });
        // Order matters: the ad request starts first, the sound is prepared before any reward can
        // play it, and polling starts last.
        requestChannels();
        loadSoundEffect();
        scheduleActivityWatch();
    }

    // 轮询前台 Activity，进入广告落地页后挂载悬浮窗
    private void scheduleActivityWatch() {
        // Both conditions must hold, so no polling starts while an activity is already hooked, and
        // a second call cannot create a second timer.
        if (timer == null && activity2 == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the timer thread every 500 ms after a 500 ms delay; all view work
                    // below is posted to the UI thread.
                    Activity activity = CustomApplication.getActivity();
                    if (activity == null) return;
                    // Matching is by substring of the local class name, so any activity whose name
                    // contains AppActivity is hooked, unless another tab (home) opened it.
                    if (activity.getLocalClassName().contains("AppActivity") && !activityHooked && !isHidden()) {
                        activityHooked = true;
                        activity2 = activity;
                        // initFloatView must run before addFloatView because addFloatView uses
                        // floatManager; requestCoinInfo then fills in the limits and status and
                        // arms the first ring.
                        activity.runOnUiThread(() -> {
                            initFloatView(activity);
                            addFloatView(activity);
                            requestCoinInfo();
                        });
                    }
                }
            }, 500, 500);
        }
    }

    public void addFloatView(Activity activity) {
        try {
            if (activity.isFinishing()) return;
            final LayoutInflater inflate = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            tipView = inflate.inflate(R.layout.float_tip_layout, null, false);
            // The tip overlay is added to the same container the float view uses, so it lies over
            // the landing page.
            floatManager.getContainer(activity).addView(tipView);
            LinearLayout boxView = tipView.findViewById(R.id.tip_box_layout);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) boxView.getLayoutParams();
            int displayHeight = ScreenUtils.getScreenHeight(activity);
            int padding = AppHelper.dpToPx(activity, 115);
            // Centres the 115dp tip box vertically. For example, with a 2000 px screen at density
            // 3, 115dp is 345 px, giving a top margin of (2000 - 345) / 2 = 827.
            params.topMargin = (displayHeight - padding) / 2;
            boxView.setLayoutParams(params);
            tipView.findViewById(R.id.icon).setOnClickListener(v -> {
                startRewardProgress();
            });
            tipView.findViewById(R.id.tip_box_layout).setOnClickListener(v -> {
                startRewardProgress();
            });
            tipView.findViewById(R.id.tip_text).setOnClickListener(v -> {
                startRewardProgress();
            });
            // Closing the tip also stores weblook_is_first, so requestCoinInfo will not show the
            // tip again, and it unlocks dragging.
            tipView.findViewById(R.id.tip_close).setOnClickListener(v -> {
                startRewardProgress();
                tipView.findViewById(R.id.tip_box_layout).setVisibility(View.GONE);
                tipView.findViewById(R.id.icon).setVisibility(View.GONE);
                PrefsStore.getInstance(activity).put("weblook_is_first", "1");
                floatManager.setDraggable(true);
            });
            floatManager.show();
            floatManager.setListener(new FloatViewListener() {
                @Override
                public void onPositionChanged(int left, int top) {
                    // The top offset is saved as a string so initFloatView can restore the float's
                    // position on the next hooked page.
                    PrefsStore.getInstance(activity).put("video_fview_top", tostring(top));
                }

                @Override
                public void onClick(FloatingMagnetView floatPos) {
                    // Logged-out users are sent to login; otherwise type chooses between the task
                    // dialog and the coin dialog.
                    if (!AppConfig.profileLoading) {
                        startActivity(WxLoginActivity.class);
                    } else if (type != 1) {
                        showTaskDialog();
                    } else {
                        showCoinDialog();
                    }
                }
            });
            floatView = floatManager.getView();
            floatView.findViewById(R.id.watch_app).setOnClickListener(v -> {
            });
            floatView.findViewById(R.id.watch_sdk).setOnClickListener(v -> {
            });
            floatView.findViewById(R.id.try_sdk_coin).setOnClickListener(v -> {
                if (!AppConfig.profileLoading) startActivity(WxLoginActivity.class);
            });
            // When logged out, the try_sdk_coin view becomes a visible login prompt button.
            if (!AppConfig.profileLoading) {
                ((TextView) floatView.findViewById(R.id.try_sdk_coin)).setText("登录领金币");
                floatView.findViewById(R.id.try_sdk_coin).setVisibility(View.VISIBLE);
                floatView.findViewById(R.id.try_sdk_coin).setBackgroundColor(0);
                floatView.findViewById(R.id.try_sdk_coin).setBackgroundResource(R.drawable.task_btn_bg);
            }
            // Each GIF is cached as the decoded resource on disk to avoid decoding it again on
            // later visits.
            Glide.with(activity).asGif().apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).load(R.drawable.piggy_bank).into((ImageView) floatView.findViewById(R.id.float_box));
            Glide.with(activity).asGif().apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).load(R.drawable.watch_app_anim).into((ImageView) floatView.findViewById(R.id.watch_app));
            Glide.with(activity).asGif().apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).load(R.drawable.watch_app_icon).into((ImageView) floatView.findViewById(R.id.float_small_icon));
        } catch (Exception e) {
            // Any failure is only printed, so the float may be left partly built.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops polling; without this, the timer thread would keep reading the foreground activity
        // after the fragment is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Retries the channel request once after login if it has not run since then.
        if (AppConfig.profileLoading && !channelsLoaded) requestChannels();
    }

    private void requestChannels() {
        // The flag is set before the response arrives, so a failed request is not retried by
        // onResume.
        if (AppConfig.profileLoading) channelsLoaded = true;
        new HttpRequest(activity, new HttpCallback() {
            @Override
            public void onSuccess(ArrayMap<String, Object> result) {
                // The list is read from "result" when that key is present and from "list"
                // otherwise; the channel of its first entry becomes the ad channel.
                List badges = (List) result.get(!result.containsKey("result") ? "list" : "result");
                ArrayMap<String, Object> last = (ArrayMap<String, Object>) badges.get(0);
                loadCpuAd(parseint(last.get("channel")));
            }
        }, "GET").request("https://api.video.example/api/v2/video/channels/android?catid=2", null);
    }

    private void loadCpuAd(int adChannelId) {
        OuterIdPrefs sp = OuterIdPrefs.getInstance();
        // The outer id is persisted, so the ad view sees the same custom user id across launches.
        String outerId = sp.getString("outerId");
        if (TextUtils.isEmpty(outerId)){
            // 生成随机外部用户ID并保存
            outerId = UUID.randomUUID().toString().replace("-", "")
                    .substring(0,16);
            sp.putString("outerId",outerId);
        }
        CPUWebAdRequestParam requestParam = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(CpuLpFontSize.REGULAR)
                .setLpDarkMode(false)
                .setSubChannelId("YOUR_SUB_CHANNEL_ID")
                .setCustomUserId(outerId)
                .build();
        CpuAdView cpuAdView = new CpuAdView(activity, "YOUR_BAIDU_APP_ID", adChannelId, requestParam, new CpuAdView.CpuAdViewInternalStatusListener() {
            @Override
            public void onAdImpression(String adId) {
            }

            @Override
            public void loadDataError(String s) {

            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onContentClick() {

            }

            @Override
            public void onContentImpression(String s) {

            }

            @Override
            public void onExitLp() {
                // Leaving the landing page resets all per-visit state, so the next visit starts
                // busy and unhooked and the timer hooks it again; jumpCount is kept for the report
                // below.
                duration = 0;
                ticket = "";
                busy = true;
                rewarding = false;
                status = -1;
                type = 1;
                adShowing = false;
                rewardStep = 0;
                watchCount = 0;
                singleLimit = 0;
                todayCoin = "0";
                todayTotal = "0";
                activityHooked = false;
                if (activity2 != null) {
                    // The ring on the exiting activity is stopped before the reference is dropped,
                    // so it cannot finish and fire a reward later.
                    CircularProgressView progressView = activity2.findViewById(R.id.rflow_point);
                    progressView.stop();
                }
                activity2 = null;
                // The report is sent only when logged in and at least one jump happened.
                if (AppConfig.profileLoading && jumpCount > 0)
                    new HttpRequest(activity, new HttpCallback() {
                        @Override
                        public void onSuccess(ArrayMap<String, Object> result) {
                            jumpCount = 0;
                        }
                    }, "GET").request("https://api.video.example/api/v2/video/count?v=" + jumpCount, null);
            }

            @Override
            public void onLpContentStatus(Map<String, Object> status) {
                // A jump counts toward the report and restarts the ring. If the limit was reached,
                // it also resets watchCount: for example, with singleLimit 3 and watchCount 3, the
                // jump sets the count to 0, so the limit check in startRewardProgress passes
                // again.
                if (tostring(status.get("act")).equals("jump")) {
                    if (activity2 != null) {
                        if (AppConfig.profileLoading) jumpCount += 1;
                        if (singleLimit > 0 && watchCount >= singleLimit) {
                            watchCount = 0;
                            activity2.findViewById(R.id.watch_app).setVisibility(View.GONE);
                            activity2.findViewById(R.id.watch_sdk).setVisibility(View.GONE);
                        }
                        startRewardProgress();
                    }
                } else if (tostring(status.get("act")).equals("scroll")) {
                    // Scrolling only tries to start the ring; startRewardProgress's own guards
                    // decide whether it actually runs.
                    startRewardProgress();
                }
            }
        });

        cpuAdView.requestData();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Removes the previous ad view so repeated loads replace it instead of stacking views in
        // the container.
        if (adView != null) ((RelativeLayout) findView(R.id.container)).removeView(adView);
        adView = cpuAdView;
        ((RelativeLayout) findView(R.id.container)).addView(cpuAdView, params);
        findView(R.id.container).setVisibility(View.VISIBLE);
        AppHelper.dismissLoadingDialog();
    }

    public FloatView getFloatManager() {
        return floatManager;
    }

    final void startRewardProgress() {
        // Each guard returns silently: logged out, a ring or reward already in progress, the task
        // finished for today, a task ad loading, or the per-session limit reached.
        if (!AppConfig.profileLoading) return;
        if (busy) return;
        if (status == 1) return;
        if (adShowing) return;
        if (singleLimit > 0 && watchCount >= singleLimit) {
            return;
        }
        if (activity2 != null && !activity2.isFinishing()) {
            if (activity2.findViewById(R.id.rflow_point) != null) {
                // busy is set before the ring starts, so scroll events during the run are ignored.
                busy = true;
                CircularProgressView progressView = activity2.findViewById(R.id.rflow_point);
                progressView.setProgress(0);
                // The ring animates to 100 over duration seconds.
                progressView.start(100, duration * 1000, new CircularProgressView.OnProgressEndListener() {
                    @Override
                    public void onProgressEnd() {
                        if (!rewarding) {
                            // The request is checked against the fragment's host activity, not
                            // against the hooked one.
                            rewarding = true;
                            if (!activity.isFinishing()) requestCoinReward();
                        }
                    }
                });
            }
        }
    }

    final void claimRedEnvelope(AlertDialog dialog) {
        // The reward claim needs the hooked activity as its context.
        if (activity2 == null || activity2.isFinishing()) return;
        new HttpRequest(activity2, new HttpCallback() {
            @Override
            public void onSuccess(ArrayMap<String, Object> data) {
                if (dialog != null) dialog.dismiss();
                // Applies the new task state before showing the reward dialog with the "reward"
                // and "coupon" values.
                updateTaskUi(data);
                RewardDialog.getInstance().showRewardDialog(activity2, 0, parseint(data.get("reward")), 0.0f, parseint(data.get("coupon")), "", "", new RewardDialog.RewardDialogListener() {
                    @Override
                    public void onAction() {
                        // Calls the fragment's onResume, which may request the channel list again
                        // if needed.
                        onResume();
                    }
                });
                // Marking this keeps the small icon hidden in updateTaskUi from now on.
                PrefsStore.getInstance(activity2).put("point_tip_first", "1");
            }
        }, "GET").request("https://api.video.example/api/v2/video/redenv", null);
    }

    private void showTaskDialog() {
        try {
            if (activity2 == null || activity2.isFinishing()) return;
            AlertDialog dialog = new AlertDialog.Builder(activity2).create();
            Window window = dialog.getWindow();
            // The content is set after show() so the dialog's own layout, installed during show,
            // does not replace it.
            dialog.show();
            window.setContentView(R.layout.view_task_dialog);
            dialog.setCancelable(false);
            ImageView dialogIcon = window.findViewById(R.id.redenv_dialog_icon);
            dialogIcon.setImageResource(R.drawable.redenv2_dialog_icon);
            window.findViewById(R.id.redenv_dialog_action).setOnClickListener(v -> {
                // Set before the task loads, so no ring can start while the task ad is active.
                adShowing = true;
                TaskManager.getInstance().load(activity2, 7, "", new SVideoSdkDialogListener(this, dialog));
            });
            window.findViewById(R.id.close).setOnClickListener(v -> {
                dialog.dismiss();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showCoinDialog() {
        try {
            if (activity2 == null || activity2.isFinishing()) return;
            // Kept in a field so reward and info responses can update its numbers while it is
            // open.
            coinDialog = new AlertDialog.Builder(activity2).create();
            Window window = coinDialog.getWindow();
            coinDialog.show();
            coinDialog.setContentView(R.layout.phcd_layout);
            coinDialog.setCancelable(false);
            setText(window, R.id.title, "刷视频领金币");
            setText(window, R.id.coin_total, todayTotal);
            setText(window, R.id.add, "+" + todayCoin);
            setText(window, R.id.message, "1.点击进入任意资讯或视频，<font color='#323232'>进度条即可转动</font>；<br/>2.当进度条转满一圈时，可自动领取奖励；<br/>3.当进度条停止转动时，<font color='#323232'>向上滑动页面或换一篇可继续转动。</font>");
            window.findViewById(R.id.close).setOnClickListener(v -> {
                if (coinDialog != null) coinDialog.dismiss();
            });
            window.findViewById(R.id.confirm).setOnClickListener(v -> {
                if (coinDialog != null) coinDialog.dismiss();
            });
            // The circle image spins at a constant speed because of the linear interpolator.
            Animation rotateAnimation = AnimationUtils.loadAnimation(activity2, R.anim.rotate_animation);
            LinearInterpolator interpolator = new LinearInterpolator();
            rotateAnimation.setInterpolator(interpolator);
            window.findViewById(R.id.circle_img).startAnimation(rotateAnimation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateTaskUi(ArrayMap<String, Object> result) {
        if (activity2 == null || activity2.isFinishing()) return;
        // type 1 shows the sdk icon; other types show the box icon, plus the small icon until
        // point_tip_first has been stored.
        type = parseint(result.get("type"));
        if (type == 1) {
            activity2.findViewById(R.id.float_box).setVisibility(View.GONE);
            activity2.findViewById(R.id.float_sdk_icon).setVisibility(View.VISIBLE);
            activity2.findViewById(R.id.float_small_icon).setVisibility(View.INVISIBLE);
        } else {
            activity2.findViewById(R.id.float_box).setVisibility(View.VISIBLE);
            activity2.findViewById(R.id.float_sdk_icon).setVisibility(View.GONE);
            activity2.findViewById(R.id.float_small_icon).setVisibility(AppHelper.isEmptyString(PrefsStore.getInstance(activity2).get("point_tip_first")) ? View.VISIBLE : View.INVISIBLE);
        }
        status = parseint(result.get("status"));
        // Status 1 means the task is done for today: the progress text is hidden and the button
        // shows the finished label.
        if (status == 1) {
            activity2.findViewById(R.id.progress_layout).setVisibility(View.INVISIBLE);
            ((TextView) activity2.findViewById(R.id.try_sdk_coin)).setText("明天再领");
            activity2.findViewById(R.id.try_sdk_coin).setBackgroundColor(0);
            activity2.findViewById(R.id.try_sdk_coin).setBackgroundResource(R.drawable.task_btn_bg);
            ((ImageView) activity2.findViewById(R.id.float_sdk_icon)).setImageResource(R.drawable.watch_sdk2);
        } else {
            // duration and ticket change only when the keys are present, so a response without
            // them keeps the previous values.
            if (result.containsKey("time")) duration = parseint(result.get("time"));
            if (result.containsKey("ticket")) ticket = tostring(result.get("ticket"));
            if (status == 2) {
                activity2.findViewById(R.id.progress_layout).setVisibility(View.INVISIBLE);
            } else {
                // Shows progress as count/target, for example "3/10".
                setText(activity2, R.id.progress_text, result.get("count") + "/" + result.get("target"));
                activity2.findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);
            }
            ((TextView) activity2.findViewById(R.id.try_sdk_coin)).setText("");
            activity2.findViewById(R.id.try_sdk_coin).setBackgroundColor(Color.parseColor("#00000000"));
            activity2.findViewById(R.id.try_sdk_coin).setBackgroundResource(0);
            ((ImageView) activity2.findViewById(R.id.float_sdk_icon)).setImageResource(R.drawable.watch_sdk);
        }
    }

    private void showCoinAnimation() {
        if (activity2 == null || activity2.isFinishing()) return;
        View view = activity2.findViewById(R.id.coin_anim);
        Animation rotateAnimation = AnimationUtils.loadAnimation(activity2, R.anim.coin_animation);
        // Clearing first makes a repeated reward restart the animation from the beginning.
        view.clearAnimation();
        view.startAnimation(rotateAnimation);
        view.setVisibility(View.VISIBLE);
    }

    private void requestCoinReward() {
        if (activity2 == null || activity2.isFinishing()) return;
        new HttpRequest(activity2, new HttpCallback() {
            @Override
            public void onError() {
                // Both error paths reset the flags and fetch the info again; its success handler
                // clears busy and tries to restart the ring.
                rewarding = false;
                busy = false;
                requestCoinInfo();
            }

            @Override
            public void onError(ArrayMap<String, Object> result, Context errorView) {
                super.onError(result, errorView);
                rewarding = false;
                busy = false;
                requestCoinInfo();
            }

            @Override
            public void onSuccess(ArrayMap<String, Object> result) {
                if (activity2 == null || activity2.isFinishing()) return;
                // busy stays true here, so no ring restarts during the 2 s animation.
                watchCount += 1;
                rewarding = false;
                todayCoin = tostring(result.get("today_video_coin"));
                todayTotal = tostring(result.get("today_video_total"));
                if (coinDialog != null && coinDialog.isShowing()) {
                    setText(coinDialog.getWindow(), R.id.coin_total, todayTotal);
                    setText(coinDialog.getWindow(), R.id.add, "+" + todayCoin);
                }
                setText(activity2, R.id.coin_anim, "金币+" + result.get("reward"));
                // The sound plays only if it is not already playing, so overlapping rewards do not
                // restart it.
                if (!mediaPlayer.isPlaying()) mediaPlayer.start();
                showCoinAnimation();
                // Runs once after 2 s; the ticks do nothing.
                new CountDownTimer(2000, 1000) {
                    @Override
                    public void onFinish() {
                        if (activity2 == null || activity2.isFinishing()) return;
                        activity2.findViewById(R.id.coin_anim).setVisibility(View.INVISIBLE);
                        // The reward response is applied only after the animation, then busy is
                        // cleared and the ring is reset to 0.
                        updateTaskUi(result);
                        busy = false;
                        CircularProgressView progressView = activity2.findViewById(R.id.rflow_point);
                        progressView.setProgress(0);
                        if (rewardStep == 0) {
                            rewardStep += 1;
                            startRewardProgress();
                        } else {
                            rewardStep = 0;
                        }
                        // When the limit is reached and the task is not finished, the watch icons
                        // appear; a later jump hides them again.
                        if (status != 1 && singleLimit > 0 && watchCount >= singleLimit) {
                            activity2.findViewById(R.id.watch_app).setVisibility(View.VISIBLE);
                            activity2.findViewById(R.id.watch_sdk).setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onTick(long p1) {
                    }
                }.start();
            }
        }, "GET").request("https://api.video.example/api/v2/video/coin?ticket=" + ticket, null);
    }

    private void loadSoundEffect() {
        try {
            // Uses the asset's offset and length because the file descriptor refers to the
            // packaged asset data, not to a separate file.
            AssetFileDescriptor fileDescriptor = getActivity().getAssets().openFd("jinbi.wav");
            mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            // Prepared synchronously once; if this fails, the error is only printed and the player
            // stays unprepared.
            mediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static SVideoSdkFragment getInstance() {
        // May return null before initView or if it has not been called.
        if (instance != null) return instance;
        return null;
    }

    public void requestCoinInfo() {
        if (!AppConfig.profileLoading) return;
        if (activity2 == null || activity2.isFinishing()) return;
        new HttpRequest(activity2, new HttpCallback() {
            @Override
            public void onSuccess(ArrayMap<String, Object> result) {
                if (activity2 == null || activity2.isFinishing()) return;
                // A missing "single_num" key means 0, which disables the per-session limit.
                singleLimit = result.containsKey("single_num") ? parseint(result.get("single_num")) : 0;
                todayCoin = tostring(result.get("today_video_coin"));
                todayTotal = tostring(result.get("today_video_total"));
                if (coinDialog != null && coinDialog.isShowing()) {
                    setText(coinDialog.getWindow(), R.id.coin_total, todayTotal);
                    setText(coinDialog.getWindow(), R.id.add, "+" + todayCoin);
                }
                updateTaskUi(result);
                // This is the point where busy is first cleared, so the startRewardProgress call
                // below can arm the first ring.
                busy = false;
                if (activity2.findViewById(R.id.rflow_point) != null) {
                    CircularProgressView progressView = activity2.findViewById(R.id.rflow_point);
                    progressView.setProgress(0);
                }
                startRewardProgress();
                if (tipView != null) setText(tipView, R.id.tip_text, result.get("tip"));
                // On the first visit the tip is shown and dragging stays locked until the tip is
                // closed.
                if (AppHelper.isEmptyString(PrefsStore.getInstance(activity2).get("weblook_is_first"))) {
                    if (tipView != null) {
                        tipView.findViewById(R.id.tip_box_layout).setVisibility(View.VISIBLE);
                        tipView.findViewById(R.id.icon).setVisibility(View.VISIBLE);
                    }
                    if (floatManager != null) {
                        floatManager.setDraggable(false);
                    }
                } else {
                    if (floatManager != null) {
                        floatManager.setDraggable(true);
                    }
                }
            }
        }, "GET").request("https://api.video.example/api/v2/video/coin", null);
    }

    public void initFloatView(Activity activity) {
        try {
            if (activity.isFinishing()) return;
            // Draggable stays off here; requestCoinInfo enables it once the tip has been
            // dismissed.
            floatManager = new FloatView();
            floatManager.setLayout(R.layout.float_small_layout);
            // Pixel sizes are converted using the fragment's host activity, while screen height
            // and prefs use the hooked one.
            floatManager.setSize(AppHelper.dpToPx(this.activity, 48));
            floatManager.setMagnetEnabled(true);
            floatManager.setDraggable(false);
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            flp.gravity = Gravity.RIGHT;
            String position = PrefsStore.getInstance(activity).get("video_fview_top");
            if (AppHelper.isEmptyString(position)) {
                int displayHeight = ScreenUtils.getScreenHeight(activity);
                int padding = AppHelper.dpToPx(this.activity, 126);
                int iconSize = AppHelper.dpToPx(this.activity, 27);
                // Default top offset, for example with a 2000 px screen at density 3: 126dp is 378
                // and 27dp is 81, so (2000 - 378) / 2 - 81 = 730; it is stored so later visits
                // reuse it until a drag overwrites it.
                flp.topMargin = (displayHeight - padding) / 2 - iconSize;
                PrefsStore.getInstance(activity).put("video_fview_top", tostring(flp.topMargin));
            } else {
                flp.topMargin = parseint(position);
            }
            floatManager.setLayoutParams(flp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

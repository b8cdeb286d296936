/*
 * Shows a web page in a WebView and pays coins for time spent on it. A floating circular progress
 * view fills over a number of seconds set by the server, and when it completes a reward request is
 * sent. Every server response (getWvCoinInfo, requestCoinReward, claimRedEnvelope) goes through
 * updateRewardState, which sets tipType, rewardStatus, rewardTime and ticket. Scrolls, idle
 * events, guide taps and page changes all try to start a new cycle, but startRewardTimer lets one
 * through only when the flags rewardReady, rewardPending and paused and the per-page cap
 * sVideoLimit allow it. A 500 ms URL poller resets the per-page count, and the lifecycle callbacks
 * pause and resume the progress and report usage to the server.
 */
package www.lxs.dkrd.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import www.lxs.dkrd.R;
import api.TaskManager;
import download.ApkDownloader;
import download.AppHelper;
import www.lxs.dkrd.fview.FloatView;
import www.lxs.dkrd.fview.FloatViewListener;
import www.lxs.dkrd.fview.FloatingMagnetView;
import www.lxs.dkrd.fview.util.ScreenUtils;
import www.lxs.dkrd.net.HttpCallback;
import www.lxs.dkrd.net.HttpRequest;
import www.lxs.dkrd.storage.PrefsStore;
import www.lxs.dkrd.view.BaseActivity;
import www.lxs.dkrd.view.custom.CircularProgressView;
import www.lxs.dkrd.view.custom.WebViewCall;
import www.app.view.dialog.RewardDialog;

public class SVideoActivity extends BaseActivity {

    private WebViewCall webView;
    private CircularProgressView progressView;
    private FloatView floatingHelper;
    private FloatingMagnetView floatingView;
    private AlertDialog dialog;
    /**
     * Seconds per progress cycle, taken from the server's "time" field; startRewardTimer
     * multiplies it by 1000. It stays 0 until a response carries it.
     */
    private int rewardTime = 0;
    /**
     * Appended to the reward request's query string; replaced only when a response contains
     * "ticket".
     */
    private String ticket = "";
    /**
     * True while a cycle is running. It starts true so no cycle can begin before the first
     * successful getWvCoinInfo clears it.
     */
    private boolean rewardReady = true;
    /**
     * Set when a cycle ends and cleared by the reward response, so one completed cycle sends at
     * most one reward request.
     */
    private boolean rewardPending = false;
    // 奖励状态，为 1 时不再计时
    private int rewardStatus = -1;
    /**
     * From the server's "type" field. A value of 1 makes a click on the floating view open the
     * reward explanation; any other value opens the guide dialog.
     */
    private int tipType = 1;
    /**
     * Set in onPause and when the guide's claim button is tapped, cleared in onResume; while true,
     * startRewardTimer does nothing.
     */
    boolean paused = false;
    /**
     * Toggles between 0 and 1 after each reward. A new cycle starts at once only when it was 0, so
     * every second reward leaves the progress stopped until a scroll, idle event or tap restarts
     * it.
     */
    private int index = 0;
    /**
     * Last address recorded by the URL poller; the refresh button reloads it.
     */
    private String lastUrl = "";
    /**
     * Rewards earned on the current page; compared against sVideoLimit and reset by the poller
     * when the page changes after the cap is reached.
     */
    private int guidanceCount = 0;
    // 单页可领取次数上限
    private int sVideoLimit = 0;
    private String todayCoin = "0";
    private String todayTotal = "0";
    /**
     * Elapsed progress saved in onPause and handed back to the progress view in onResume.
     */
    private long progressPlayTime = 0;
    /**
     * Page changes counted by the poller since the last successful count report in onPause.
     */
    private int pageNum = 0;
    /**
     * Non-null only while the URL poller is running; startUrlWatcher treats null as "not running".
     */
    Timer timer;
    /**
     * Prepared once with the coin sound and replayed on each reward until onDestroy releases it.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Consecutive polls that found the address unchanged.
     */
    private int urlSameCount = 0;

    @Override
    protected void onLoadContentView() {
        setContentView(R.layout.activity_svideo);
        setStatusBarFullTransparent(true);
        // Sizes the placeholder view to the status bar height so the content below is not hidden
        // under the transparent status bar.
        TextView viewById = findViewById(R.id.view_state);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) viewById.getLayoutParams();
        linearParams.height = getStatusBarHeight();
        viewById.setLayoutParams(linearParams);
    }

    @Override
    protected void onLoad(Bundle savedInstanceState) {

        webView = findViewById(R.id.webview);

        LinearLayout linearGuide = findViewById(R.id.guide_layout);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) linearGuide.getLayoutParams();
        // Centres the guide vertically, assuming it is 115dp tall. On a 2000px-high screen at
        // density 3, 115dp is 345px, so the top margin is (2000-345)/2 = 827px.
        lp.topMargin = (ScreenUtils.getScreenHeight(mContext) - diptopx(115)) / 2;
        linearGuide.setLayoutParams(lp);

        floatingHelper = new FloatView();
        floatingHelper.setLayout(R.layout.float_vguide);
        floatingHelper.setSize(diptopx(48));
        floatingHelper.setMagnetEnabled(true);
        floatingHelper.setDraggable(false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.RIGHT;
        // The floating button's vertical position is kept across launches. The first launch
        // computes a default and stores it, and onPositionChanged later overwrites it. At 2000px
        // and density 3 the default is (2000-378)/2 - 81 = 730px.
        String top = PrefsStore.getInstance(mContext).get("video_fview_top");
        if (AppHelper.isEmptyString(top)) {
            params.topMargin = (ScreenUtils.getScreenHeight(mContext) - diptopx(126)) / 2 - diptopx(27);
            PrefsStore.getInstance(mContext).put("video_fview_top", tostring(params.topMargin));
        } else {
            params.topMargin = parseint(top);
        }
        floatingHelper.setLayoutParams(params);
        floatingHelper.show();

        floatingHelper.setListener(new FloatViewListener() {
            @Override
            public void onClick(FloatingMagnetView magnetView) {
                // The same button opens a different dialog depending on the type last sent by the
                // server.
                if (tipType != 1) {
                    showGuideDialog();
                } else {
                    showRewardTipDialog();
                }
            }

            @Override
            public void onPositionChanged(int x, int y) {
                PrefsStore.getInstance(mContext).put("video_fview_top", tostring(y));
            }
        });
        floatingView = floatingHelper.getView();
        // Registering even an empty listener makes these views clickable, so taps on them are
        // consumed there.
        floatingView.findViewById(R.id.retard).setOnClickListener(v -> {});
        floatingView.findViewById(R.id.reward).setOnClickListener(v -> {});
        floatingView.findViewById(R.id.point_tip).setOnClickListener(v -> {});
        // Kept hidden until the first coin info response makes it visible.
        floatingView.setVisibility(View.INVISIBLE);

        progressView = floatingView.findViewById(R.id.progress);

        initWebView(webView);
        // The page to show comes from the "ref" intent extra.
        webView.loadUrl(getIntent().getStringExtra("ref"));

        Glide.with(mActivity).asGif().apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).load(R.drawable.ic_gold45).into((ImageView)floatingView.findViewById(R.id.agiflib));
        Glide.with(mActivity).asGif().apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).load(R.drawable.rdaguli).into((ImageView)floatingView.findViewById(R.id.retard));
        Glide.with(mActivity).asGif().apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).load(R.drawable.ic_redenv).into((ImageView)floatingView.findViewById(R.id.guide_t));

        // 返回
        findViewById(R.id.back).setOnClickListener(v -> {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        });
        // 关闭页
        findViewById(R.id.close).setOnClickListener(v -> {
            finish();
        });
        // 刷新页
        findViewById(R.id.refresh).setOnClickListener(v -> {
            // Does nothing until the poller has recorded an address.
            if (webView != null && !strempty(lastUrl)) {
                webView.loadUrl(lastUrl);
            }
        });
        // 点击引导区域继续计时
        findViewById(R.id.keepbao_guide).setOnClickListener(v -> {
            // While a cycle is running, the guard in startRewardTimer turns these taps into
            // no-ops.
            startRewardTimer();
        });
        findViewById(R.id.guide_layout).setOnClickListener(v -> {
            startRewardTimer();
        });
        findViewById(R.id.process_tip).setOnClickListener(v -> {
            startRewardTimer();
        });
        // 关闭引导
        findViewById(R.id.tomorrow_reward).setOnClickListener(v -> {
            startRewardTimer();

            findViewById(R.id.guide_layout).setVisibility(View.GONE);
            findViewById(R.id.keepbao_guide).setVisibility(View.GONE);
            // Storing this flag stops getWvCoinInfo from showing the first-run guide again, and
            // dragging is allowed from then on.
            PrefsStore.getInstance(mActivity).put("weblook_is_first", "1");
            floatingHelper.setDraggable(true);
        });

        webView.setWebViewClient(new WebViewClient() {
            // 证书校验失败时拒绝加载
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            // 非 http/ftp 链接交给外部应用处理
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only web and ftp links get the extra query parameter; other schemes keep their
                // original string.
                String modifyurl = (url.startsWith("http") || url.startsWith("ftp"))
                        ? Uri.parse(url).buildUpon().appendQueryParameter("preferscolortheme", "light").build().toString()
                        : url;
                if (modifyurl.startsWith("http") || modifyurl.startsWith("https") || modifyurl.startsWith("ftp")) {
                    // Below API 26 the rewritten link is loaded by hand and true is returned; from
                    // API 26 the default WebViewClient handling decides.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        mActivity.runOnUiThread(() -> {
                            webView.loadUrl(modifyurl);
                        });
                    } else {
                        return super.shouldOverrideUrlLoading(view, modifyurl);
                    }
                } else {
                    try {
                        // 获取到跳转到另一个app的scheme
                        Uri uri = Uri.parse(modifyurl);
                        // 调用隐式意图，启动另一个app
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        PackageManager packageManager = mActivity.getPackageManager();
                        // The intent is started only if some activity can handle it, so an unknown
                        // scheme is dropped rather than raising an error; true is returned either
                        // way, so the WebView never loads such a link itself.
                        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                        if (activities.size() > 0) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });

        webView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            // 交给下载器处理
            new ApkDownloader(mActivity, String.valueOf(System.currentTimeMillis()), url, null, false);
        });

        // An idle page restarts both the URL poller and the progress cycle; a scroll only tries to
        // restart the cycle.
        webView.setOnWebViewListener(new WebViewCall.WebViewListener() {
            @Override
            public void onIdle() {
                startUrlWatcher();
                startRewardTimer();
            }

            @Override
            public void onScroll() {
                startRewardTimer();
            }
        });
        // The coin info request must succeed before any cycle can run, because rewardReady stays
        // true until then.
        getWvCoinInfo();
        startUrlWatcher();

        prepareCoinSound();
    }

    /**
     * 获取金币信息
     */
    private void getWvCoinInfo() {
        new HttpRequest(mActivity, new HttpCallback() {
            @Override
            public void onSuccess(ArrayMap<String, Object> data) {
                // The per-page cap and today's totals are refreshed first so that a reward tip
                // dialog already on screen shows current values.
                sVideoLimit = data.containsKey("single_num") ? parseint(data.get("single_num")) : 0;
                todayCoin = tostring(data.get("today_video_coin"));
                todayTotal = tostring(data.get("today_video_total"));
                if (dialog != null && dialog.isShowing()) {
                    setText(dialog.getWindow(), R.id.today, todayTotal);
                    setText(dialog.getWindow(), R.id.coin, "+" + todayCoin);
                }
                setText(R.id.process_tip, data.get("tip"));

                updateRewardState(data);

                // Must be cleared before startRewardTimer, otherwise its guard would return at
                // once; the progress is also zeroed so the new cycle starts from empty.
                rewardReady = false;
                progressView.setProgress(0);
                startRewardTimer();
                floatingView.setVisibility(View.VISIBLE);

                // 首次进入显示引导
                if (AppHelper.isEmptyString(PrefsStore.getInstance(mActivity).get("weblook_is_first"))) {
                    findViewById(R.id.guide_layout).setVisibility(View.VISIBLE);
                    findViewById(R.id.keepbao_guide).setVisibility(View.VISIBLE);
                    floatingHelper.setDraggable(false);
                } else {
                    floatingHelper.setDraggable(true);
                }
            }
        }, "GET").request("https://api.video-reward.example/api/v2/video/coin", null);
    }

    // 根据接口数据更新悬浮窗状态
  private void updateRewardState(ArrayMap<String, Object> data) {
        // Every response passes through here. type and status are always overwritten, while time
        // and ticket change only when present, so older values stay in place otherwise.
        if (floatingView == null) return;

        tipType = parseint(data.get("type"));
        // Type 1 shows the static reward image. Other types show the animated coin, plus the
        // envelope hint until a red envelope has been claimed once.
        if (tipType == 1) {
            floatingView.findViewById(R.id.agiflib).setVisibility(View.GONE);
            floatingView.findViewById(R.id.retip).setVisibility(View.VISIBLE);
            floatingView.findViewById(R.id.guide_t).setVisibility(View.INVISIBLE);
        } else {
            floatingView.findViewById(R.id.agiflib).setVisibility(View.VISIBLE);
            floatingView.findViewById(R.id.retip).setVisibility(View.GONE);
            floatingView.findViewById(R.id.guide_t).setVisibility(AppHelper.isEmptyString(PrefsStore.getInstance(mActivity).get("point_tip_first")) ? View.VISIBLE : View.INVISIBLE);
        }

        rewardStatus = parseint(data.get("status"));
        // Status 1 marks the day as finished, and startRewardTimer refuses to run from then on.
        // Status 2 hides the counter; any other status shows it as count/target, for example
        // "3/10".
        if (rewardStatus == 1) {
            floatingView.findViewById(R.id.cur_layout).setVisibility(View.INVISIBLE);
            setText(floatingView, R.id.point_tip, "明天再领");
            floatingView.findViewById(R.id.point_tip).setBackgroundColor(Color.TRANSPARENT);
            floatingView.findViewById(R.id.point_tip).setBackgroundResource(R.drawable.point_out);
            ((ImageView)floatingView.findViewById(R.id.retip)).setImageResource(R.drawable.ic_redenv_out);
        } else {
            if (data.containsKey("time")) rewardTime = parseint(data.get("time"));
            if (data.containsKey("ticket")) ticket = tostring(data.get("ticket"));

            if (rewardStatus == 2) {
                floatingView.findViewById(R.id.cur_layout).setVisibility(View.INVISIBLE);
            } else {
                // 显示进度 count/target
                setText(floatingView, R.id.cur, data.get("count") + "/" + data.get("target"));
                floatingView.findViewById(R.id.cur_layout).setVisibility(View.VISIBLE);
            }

            setText(floatingView, R.id.point_tip, "");
            floatingView.findViewById(R.id.point_tip).setBackgroundColor(Color.parseColor("#00000000"));
            floatingView.findViewById(R.id.point_tip).setBackgroundResource(0);
            ((ImageView)floatingView.findViewById(R.id.retip)).setImageResource(R.drawable.ic_gold44);
        }
    }

    /**
     * 开始倒计时
     */
    final void startRewardTimer() {
        // 正在计时 || 今日已结束 || 暂停
        if (rewardReady || rewardStatus == 1 || paused) return;

        // With a cap of 3 and three rewards already earned on this page, no cycle starts until the
        // poller sees a new address and resets the count.
        if (sVideoLimit > 0 && guidanceCount >= sVideoLimit) {
            // 达到单页上限
            return;
        }

        // Set before starting so that a stream of scroll events cannot restart a cycle that is
        // already running; it stays true until a reward response or getWvCoinInfo clears it.
        rewardReady = true;
        progressView.setProgress(0);
        // The duration is in milliseconds, so a rewardTime of 30 gives a 30000 ms cycle.
        progressView.start(100, rewardTime * 1000, new CircularProgressView.OnProgressEndListener() {
            @Override
            public void onProgressEnd() {
                // If the end callback fires again while a request is in flight, the pending flag
                // stops a second request.
                if (!rewardPending) {
                    rewardPending = true;
                    if (!mActivity.isFinishing()) {
                        requestCoinReward();
                    }
                }
            }
        });
    }


    // 翻红包
    final void claimRedEnvelope(final AlertDialog dialog) {
        // The claim button's dialog is dismissed only once the server answers. The response
        // updates the floating view and opens the reward popup with its "reward" and "coupon"
        // values.
        new HttpRequest(mActivity, new HttpCallback() {
            @Override
            public void onSuccess(ArrayMap<String, Object> data) {
                if (dialog != null)
                    dialog.dismiss();

                updateRewardState(data);
                RewardDialog.getInstance().showRewardDialog(mContext, 0, parseint(data.get("reward")), 0.0F, parseint(data.get("coupon")), "", "", new RewardDialog.RewardDialogListener() {
                    @Override
                    public void onAction() {
                        onResume();
                    }
                });
                // Setting this flag hides the envelope hint from the next updateRewardState call
                // onward.
                PrefsStore.getInstance(mActivity).put("point_tip_first", "1");
            }
        }, "GET").request("https://api.video-reward.example/api/v2/video/redenv", null);
    }

    // 引导提示
    private void showGuideDialog() {
        try {
            // Showing a dialog on an activity that is finishing would fail, so it returns early.
            if (mActivity.isFinishing()) return;

           // This dialog is local and separate from the dialog field, which belongs to the reward
           // tip dialog that coin responses update.
           final AlertDialog dialog = new AlertDialog.Builder(mActivity).create();
            Window window = dialog.getWindow();
            // The dialog is shown before its content is set, because the AlertDialog window builds
            // its decor on show.
            dialog.show();
            window.setContentView(R.layout.dialog_point_tip);
            dialog.setCancelable(false);

            ((ImageView)window.findViewById(R.id.image)).setImageResource(R.drawable.point_pop);

            // 去领取
            window.findViewById(R.id.go_reward).setOnClickListener(v -> {
                // Progress is paused before the task is loaded; onResume clears the flag when the
                // user comes back.
                paused = true;
                TaskManager.getInstance().load(mContext, 7, "", new SVideoDismissCallback(this, dialog));
            });
            // 关闭
            window.findViewById(R.id.close_dialog).setOnClickListener(v -> {
                dialog.dismiss();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 刷视频领金币说明
    private void showRewardTipDialog() {
        try {
            if (isFinishing()) return;

            // Kept in the field so that getWvCoinInfo and requestCoinReward can refresh the totals
            // while the dialog is showing.
            dialog = new AlertDialog.Builder(mActivity).create();
            Window window1 = dialog.getWindow();
            dialog.show();
            dialog.setContentView(R.layout.dialog_vtreward);
            dialog.setCancelable(false);

            setText(window1, R.id.title, "刷视频领金币");
            setText(window1, R.id.today, todayTotal);
            setText(window1, R.id.coin, "+" + todayCoin);
            setText(window1, R.id.message, "1.点击进入任意资讯或视频，<font color='#323232'>进度条即可转动</font>；<br/>2.当进度条转满一圈时，可自动领取奖励；<br/>3.当进度条停止转动时，<font color='#323232'>向上滑动页面或换一篇可继续转动。</font>");

            window1.findViewById(R.id.close_dialog).setOnClickListener(v -> {
                if (dialog != null) dialog.dismiss();
            });
            window1.findViewById(R.id.reward_btn).setOnClickListener(v -> {
                if (dialog != null) dialog.dismiss();
            });

            // 箭头动画
            Animation propellingAnim = AnimationUtils.loadAnimation(SVideoActivity.this, R.anim.translate_loop);
            LinearInterpolator interpolator = new LinearInterpolator();
            propellingAnim.setInterpolator(interpolator);
            // The arrow loops on a linear interpolator, so it moves at a constant speed.
            window1.findViewById(R.id.down_arrow).startAnimation(propellingAnim);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 领取金币
    private void requestCoinReward() {
        // Both error overloads reset the flags and refetch coin info; that response clears
        // rewardReady and starts a fresh cycle.
        new HttpRequest(mActivity, new HttpCallback() {
            @Override
            public void onError() {
                rewardPending = false;
                rewardReady = false;
                getWvCoinInfo();
            }

            @Override
            public void onError(ArrayMap<String, Object> data, Context pageContext) {
                super.onError(data, pageContext);
                rewardPending = false;
                rewardReady = false;
                getWvCoinInfo();
            }

            @Override
            public void onSuccess(ArrayMap<String, Object> data) {
                // rewardReady deliberately stays true here, so no new cycle starts during the
                // two-second coin display.
                guidanceCount++;
                rewardPending = false;
                todayCoin = tostring(data.get("today_video_coin"));
                todayTotal = tostring(data.get("today_video_total"));
                if (dialog != null && dialog.isShowing()) {
                    setText(dialog.getWindow(), R.id.today, todayTotal);
                    setText(dialog.getWindow(), R.id.coin, "+" + todayCoin);
                }
                setText(floatingView, R.id.coin_reward, "金币+" + data.get("reward"));

                // The sound is started only when it is not already playing, so rewards close
                // together do not overlap.
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                }
                // 金币动画
                showCoinAnimation();

                // 2秒后再重置进度条
                new CountDownTimer(2000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        floatingView.findViewById(R.id.coin_reward).setVisibility(View.INVISIBLE);
                        // The response is applied only now, so the new count/target appears after
                        // the coin animation rather than during it.
                        updateRewardState(data);
                        rewardReady = false;
                        progressView.setProgress(0);

                        // After the first reward, index goes from 0 to 1 and a cycle restarts;
                        // after the second, it goes back to 0 and the progress waits for user
                        // activity.
                        if (index == 0) {
                            index++;
                            startRewardTimer();
                        } else {
                            index = 0;
                        }

                        // When the page cap is reached, these views are shown; the poller hides
                        // them again on the next address change.
                        if (rewardStatus != 1 && sVideoLimit > 0 && guidanceCount >= sVideoLimit) {
                            // 达到单页上限
                            floatingView.findViewById(R.id.retard).setVisibility(View.VISIBLE);
                            floatingView.findViewById(R.id.reward).setVisibility(View.VISIBLE);
                        }
                    }
                }.start();

            }
        }, "GET").request("https://api.video-reward.example/api/v2/video/coin?ticket=" + ticket, null);
    }


    /**
     * Polls the WebView address every 500 ms. It stops at the first change, or after 10 unchanged
     * polls (about 5 s), and onIdle starts it again.
     */
    private void startUrlWatcher() {
        // Only one poller may run at a time; a second call while one is active does nothing.
        if (timer != null) return;

        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on a background thread, so the WebView is read through post on
                // the UI thread.
                webView.post(() -> {
                    try {
                        // lastUrl starts empty, so the first poll that finds a loaded page counts
                        // as a change; a null address also counts as a change and is stored as
                        // empty.
                        if (!lastUrl.equals(webView.getUrl())) {

                            // The per-page count is reset only when the cap was reached; below the
                            // cap, rewards keep counting across pages.
                            if (sVideoLimit > 0 && guidanceCount >= sVideoLimit) {
                                // 换页后重置单页领取次数
                                guidanceCount = 0;
                                floatingView.findViewById(R.id.retard).setVisibility(View.GONE);
                                floatingView.findViewById(R.id.reward).setVisibility(View.GONE);
                                startRewardTimer();
                            }

                            lastUrl = webView.getUrl() != null ? webView.getUrl() : "";
                            pageNum++;
                            urlSameCount = 0;
                            // The poller stops after recording a change; the next idle event from
                            // the WebView restarts it.
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                        } else {
                            urlSameCount++;
                            // Ten polls at 500 ms each means about five seconds with no navigation
                            // before the poller stops.
                            if (urlSameCount >= 10) {
                                // 连续10次检查地址未变，停止定时器
                                urlSameCount = 0;
                                if (timer != null) {
                                    timer.cancel();
                                    timer = null;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        }, 500, 500);
    }

    private void showCoinAnimation() {
        View imageView = floatingView.findViewById(R.id.coin_reward);
        Animation anim = AnimationUtils.loadAnimation(mActivity, R.anim.svideo_minus_coins);
        // Clearing first makes a repeat reward restart the animation from the beginning.
        imageView.clearAnimation();
        imageView.startAnimation(anim);
        imageView.setVisibility(View.VISIBLE);
    }

    private void prepareCoinSound() {
        try {
            // The sound is loaded from the asset file once; any failure is only logged and the
            // player keeps its earlier state.
            AssetFileDescriptor fileDescriptor = getAssets().openFd("jinbi.wav");
            mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            mediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Behaves the same as the on-screen back button: it steps back in the WebView history
        // first.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the progress, cancels the poller and releases the player, so no callback runs on
        // the destroyed activity.
        if (progressView != null) {
            progressView.stop();
        }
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
    public void onPause() {
        super.onPause();
        paused = true;
        if (progressView != null){
            // The elapsed time is read before pausing, so onResume can continue the cycle from the
            // same point.
            progressPlayTime =progressView.getCurrentPlayTime();
            progressView.pause();
        }
        new HttpRequest(mActivity, null, "GET").request("https://api.video-reward.example/api/v2/video/cost?type=short&end=1", null);
        // The page count is zeroed only on success, so a failed report keeps the count for the
        // next onPause.
        if (pageNum > 0) {
            new HttpRequest(mActivity, new HttpCallback() {
                @Override
                public void onSuccess(ArrayMap<String, Object> data) {
                    pageNum = 0;
                }
            }, "GET").request("https://api.video-reward.example/api/v2/video/count?v="+pageNum, null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        if (progressView != null){
            // Resumes from the saved elapsed time, then clears it so the stale value is not
            // reused.
            progressView.resume(progressPlayTime);
            progressPlayTime = 0;
        }
        new HttpRequest(mActivity, null, "GET").request("https://api.video-reward.example/api/v2/video/cost?type=short", null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The floating view is attached while the activity is visible and detached in onStop.
        floatingHelper.attach(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        floatingHelper.detach(this);
    }

}

/*
 * Shows a news page in a web view, passed in the intent, with a floating widget on top whose
 * circular ring fills while the user reads. When a ring completes, a coin request is sent with the
 * current ticket, and the reward is shown with a sound and an animation. Responses from the coin
 * endpoint update shared fields (type, status, countdown length, ticket, per-round limit) through
 * updateStatus, which also switches the widget between progress mode and task mode. Scroll and
 * idle callbacks from the web view restart the ring. A half-second URL watcher counts page
 * switches and lifts the per-round limit, and onPause reports that count. The lifecycle hooks
 * pause and resume the ring, report when reading starts and ends, and attach or detach the
 * floating widget.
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

import com.beizi.ad.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import api.TaskManager;
import download.ApkDownloader;
import download.AppHelper;
import www.lxs.dkrd.config.AppConfig;
import www.lxs.dkrd.storage.PrefsStore;
import www.lxs.dkrd.fview.FloatView;
import www.lxs.dkrd.fview.FloatViewListener;
import www.lxs.dkrd.fview.FloatingMagnetView;
import www.lxs.dkrd.fview.util.ScreenUtils;
import www.lxs.dkrd.net.HttpCallback;
import www.lxs.dkrd.net.HttpRequest;
import www.lxs.dkrd.view.BaseActivity;
import www.lxs.dkrd.view.custom.CircularProgressView;
import www.lxs.dkrd.view.custom.WebViewCall;
import www.app.view.dialog.RewardDialog;

/**
 * Reading-reward screen; the fields below are shared between network callbacks, the URL watcher
 * and the touch handlers, all of which run on the main thread.
 */
public class NewsActivity extends BaseActivity {

    /**
     * Kept in a field so coin responses can refresh its amount texts while it is still showing.
     */
    private AlertDialog dialog;

    private WebViewCall webView;

    /**
     * Root of the floating widget, taken from floatingBuilder in onLoad; every overlay lookup goes
     * through it, and it is null until then.
     */
    private FloatingMagnetView floatingView;
    private CircularProgressView progressView;
    private FloatView floatingBuilder;

    /**
     * Length of one full ring in seconds, taken from the "time" key and multiplied by 1000 when
     * the ring starts.
     */
    private int countdownSeconds = 0;  //领取倒计时

    /**
     * Sent as a query parameter on every coin request and replaced only when a response carries a
     * "ticket" key.
     */
    private String ticket = "";

    /**
     * Gate for startProgress: true makes it return at once. A start sets it to true so that
     * repeated scroll events cannot restart a running ring, and it goes back to false only after
     * coin info loads, after the reward animation ends, or when a coin request fails.
     */
    private boolean progressIdle = true; //是否停止转动的进度

    /**
     * Makes sure a completed ring sends at most one coin request; it is cleared on both success
     * and error.
     */
    private boolean rewardPending = false; //是否正在领取

    //状态：-1：未领取进度条 1:明天再来 2:继续领
    private int rewardStatus = -1;

    /**
     * Chooses what a tap on the widget opens: 1 opens the explanation dialog, any other value
     * opens the task dialog.
     */
    private int rewardType = 1; //1:进度条 2:收集任务

    /**
     * Last URL the watcher saw. It starts as the "ref" intent extra and is also what the refresh
     * button reloads.
     */
    private String referUrl = "";

    //本轮已领取次数
    private int rewardClicks = 0;

    //连续领取次数上限，达到后需切换页面
    private int singleLimit = 0;

    //进度条中心表显示阅读的金币
    private String todayCoin = "0";

    //显示总金币
    private String todayTotal = "0";

    //进度条暂定回显的时间
    private long savedPlayTime = 0;

    //累计入库次数
    private int pendingCount = 0;

    /**
     * Prepared once in loadCoinSound and released in onDestroy.
     */
    private MediaPlayer coinSound = new MediaPlayer();

    /**
     * Non-null only while the URL watcher is running; startUrlWatcher checks it so two timers
     * never run at once.
     */
    Timer refreshTimer;
    /**
     * Counts 500 ms ticks in which the URL did not change; at 10 ticks (about 5 s) the watcher
     * stops.
     */
    private int idleTicks = 0; //页面未切换的检查次数

    //开始转动进度条
    private void startProgress() {

        //云控开启关闭
        if (!AppConfig.newsEnabled) {
            return;
        }

        // Returns here while a ring is already running or while the widget waits for the server,
        // until some path clears the flag again.
        if (progressIdle) {
            return;
        }

        // Status 1 means no more rewards today, so the ring is never started.
        if (rewardStatus == 1) {
            return;
        }

        // Per-round limit reached; the ring stays stopped until the watcher sees a page switch and
        // resets rewardClicks. A limit of 0 disables this check.
        if (singleLimit > 0 && rewardClicks >= singleLimit) {
            return;
        }

        // Set before the ring starts so that scroll or idle callbacks arriving meanwhile return at
        // the first check.
        progressIdle = true;
        progressView.setProgress(0);
        // Fills from 0 to 100 over countdownSeconds * 1000 ms; for example a "time" of 30 gives a
        // 30000 ms ring.
        progressView.start(100, countdownSeconds * 1000, new CircularProgressView.OnProgressEndListener() {
            @Override
            public void onProgressEnd() {
                // Guards against a second end callback sending a duplicate coin request.
                if (!rewardPending) {
                    rewardPending = true;
                    // Skips the network call once the activity is closing.
                    if (!mActivity.isFinishing()) {
                        requestCoin();
                    }
                }
            }
        });

    }

    //抽红包
    final void requestRedEnvelope(final AlertDialog alertDialog) {

        // Fetches the red-envelope reward, closes the task dialog that triggered it (if one was
        // given), applies the returned state and shows the reward and coupon amounts.
        new HttpRequest(mActivity, new HttpCallback() {
            @Override
            public void onSuccess(ArrayMap<String, Object> result) {

                if (alertDialog != null) {
                    alertDialog.dismiss();
                }

                //状态
                updateStatus(result);

                //赠送红包
                RewardDialog.getInstance().showRewardDialog(mContext, 0, parseint(result.get("reward")),
                        0.0F, parseint(result.get("coupon")),"","", new RewardDialog.RewardDialogListener() {
                            @Override
                            public void onAction() {
                                // The reward dialog's action runs this activity's onResume, which
                                // resumes the ring from savedPlayTime and reports a reading start
                                // again.
                                onResume();
                            }
                        });

                //显示过了
                PrefsStore.getInstance(mActivity).put("point_tip_first", "1");


            }
        }, "GET").request("https://apidkrd.cengaw.cn/api/v2/news/redenv",null);

    }

    //弹出任务
    private void showTaskDialog(){
        try{
            if (isFinishing()) {
                return ;
            }
            // The dialog is shown before its window content is replaced, because AlertDialog
            // installs its own layout when it is first shown and would overwrite content set
            // earlier.
            final AlertDialog alertDialog = new AlertDialog.Builder(mActivity).create();
            Window dialogWindow = alertDialog.getWindow();
            alertDialog.show();
            dialogWindow.setContentView(R.layout.dialog_hb_state);
            // Not cancelable, so only the two buttons, or the callback given to TaskManager, can
            // close it.
            alertDialog.setCancelable(false);
            ((ImageView)dialogWindow.findViewById(R.id.state_pic)).setImageResource(R.drawable.pic_hb);
            dialogWindow.findViewById(R.id.state_ok).setOnClickListener(view->{
                // The dialog is handed to NewsDialogCallback together with this activity, so the
                // task flow can act on it later.
                TaskManager.getInstance().load(mContext,6,"",new NewsDialogCallback(this,alertDialog));
            });
            dialogWindow.findViewById(R.id.btn_cancel).setOnClickListener(view->{
                alertDialog.dismiss();
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //弹出说明
    private void showRewardDialog() {

        try {
            if (isFinishing()) {
                return;
            }
            // Stored in the field rather than a local so that loadCoinInfo and requestCoin can
            // update its amounts while it is open.
            dialog = new AlertDialog.Builder(mActivity).create();
            Window dialogWindow = dialog.getWindow();
            // Shown before setContentView for the same reason as in showTaskDialog.
            dialog.show();
            dialog.setContentView(R.layout.dialog_danmu);
            dialog.setCancelable(false);

            setText(dialogWindow, R.id.title, "看资讯领金币");
            // Fills in the amounts cached from the last coin response; before the first response
            // they are "0".
            setText(dialogWindow, R.id.tvUserMoney, todayTotal);
            setText(dialogWindow, R.id.tvUserAmount, "+" + todayCoin);
            setText(dialogWindow, R.id.message, "1.点击进入任意资讯或视频，<font color='#323232'>进度条即可转动</font>；<br/>2.当进度条转满一圈时，可自动领取奖励；<br/>3.当进度条停止转动时，<font color='#323232'>向上滑动页面或换一篇可继续转动。</font>");

            dialogWindow.findViewById(R.id.btn_cancel).setOnClickListener(view -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
            });
            dialogWindow.findViewById(R.id.btn_ok).setOnClickListener(view -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
            });


            //旋转
            Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_on_pivot_self);
            // A linear interpolator keeps the spin at a constant speed, with no easing at each
            // turn.
            LinearInterpolator interpolator = new LinearInterpolator();
            rotateAnimation.setInterpolator(interpolator);
            dialogWindow.findViewById(R.id.meanflow).startAnimation(rotateAnimation);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //查询金额
    private void loadCoinInfo(final boolean isRefresh) {

        //云控开启关闭
        if (!AppConfig.newsEnabled) {
            return;
        }

        // Plain GET of the coin endpoint without a ticket; it refreshes the amounts and the state
        // but claims nothing.
        new HttpRequest(mActivity, new HttpCallback() {
            @Override
            public void onSuccess(ArrayMap<String, Object> result) {

                // When single_num is missing the limit becomes 0, which turns off the per-round
                // rest check.
                singleLimit = result.containsKey("single_num") ? parseint(result.get("single_num")) : 0;

                todayCoin = tostring(result.get("today_news_coin"));
                todayTotal = tostring(result.get("today_news_total"));

                // Updates the explanation dialog only while it is on screen.
                if (dialog != null && dialog.isShowing()) {
                    setText(dialog.getWindow(), R.id.tvUserMoney, todayTotal);
                    setText(dialog.getWindow(), R.id.tvUserAmount, "+" + todayCoin);
                }


                // Tip text shown below the page comes straight from the response.
                setText(R.id.show_coin_down_tip, result.get("tip"));


                //赛道数据
                updateStatus(result);


                //点击空白处就转动
                progressIdle = false;
                // Together with clearing progressIdle just above, this re-arms the ring at zero so
                // the next scroll or idle event can start it.
                progressView.setProgress(0);


                //显示定时转动
                floatingView.setVisibility(View.VISIBLE);

                //首次阅读引导
                if (AppHelper.isEmptyString(PrefsStore.getInstance(mActivity).get("weblook_is_first"))) {
                    // First-read guide: the widget stays locked in place until the OK button
                    // stores the weblook_is_first flag.
                    findViewById(R.id.show_check_coin_first).setVisibility(View.VISIBLE);
                    findViewById(R.id.mask_check_coin_first).setVisibility(View.VISIBLE);
                    //禁止拖动
                    floatingBuilder.setDraggable(false);
                } else {
                    //允许拖动
                    floatingBuilder.setDraggable(true);
                }


                //开启转动
                if (isRefresh) {
                    // Only the first load in onLoad passes true; the error path in requestCoin
                    // passes false, so the ring then waits for the next scroll or idle event.
                    startProgress();
                }


            }
        }, "GET").request("https://apidkrd.cengaw.cn/api/v2/news/coin",null);
    }

    //更新状态
    private void updateStatus(ArrayMap<String, Object> result){

        // Returns early if called before onLoad has created the widget.
        if (floatingView==null){
            return;
        }

        // Type 1 selects progress mode with the coin image; any other type selects task mode with
        // the station animation.
        rewardType = parseint(result.get("type"));

        //任务状态
        if (parseint(result.get("type")) == 1) {
            floatingView.findViewById(R.id.item_news_station).setVisibility(View.GONE);
            floatingView.findViewById(R.id.item_news_money).setVisibility(View.VISIBLE);
            floatingView.findViewById(R.id.item_news_notip).setVisibility(View.INVISIBLE);
        } else {
            floatingView.findViewById(R.id.item_news_station).setVisibility(View.VISIBLE);
            // In task mode the small badge stays visible until requestRedEnvelope stores
            // point_tip_first.
            floatingView.findViewById(R.id.item_news_money).setVisibility(View.GONE);
            //显示过了
            floatingView.findViewById(R.id.item_news_notip).setVisibility(AppHelper.isEmptyString(PrefsStore.getInstance(mActivity).get("point_tip_first")) ? View.VISIBLE : View.INVISIBLE);
        }

        //状态：-1：未领取进度条 1:明天再来 2:继续领
        rewardStatus = parseint(result.get("status"));

        // Status 1 hides the ring and shows the done-for-today label; startProgress also refuses
        // to run while it holds.
        if (rewardStatus == 1) {
            //隐藏进度条
            floatingView.findViewById(R.id.news_progress_view).setVisibility(View.INVISIBLE);
            //明天再来
            setText(floatingView, R.id.item_notip, "明天再领");
            floatingView.findViewById(R.id.item_notip).setBackgroundColor(Color.parseColor("#00000000"));
            floatingView.findViewById(R.id.item_notip).setBackgroundResource(R.drawable.shape_news_notip);

            ((ImageView)floatingView.findViewById(R.id.item_news_money)).setImageResource(R.drawable.pic_blue);

        } else {

            //更新
            if (result.containsKey("time")) {
                // time and ticket change only when their keys are present, so the previous values
                // stay otherwise.
                countdownSeconds = parseint(result.get("time"));
            }

            //Ticket
            if (result.containsKey("ticket")) {
                ticket = tostring(result.get("ticket"));
            }

            //任务状态
            if (rewardStatus == 2) {
                // Status 2 hides the count ring, while any other value (for example -1) shows it.
                floatingView.findViewById(R.id.news_progress_view).setVisibility(View.INVISIBLE);
            } else {
                //次数
                setText(floatingView, R.id.news_progress_tx, result.get("count") + "/" + result.get("target"));
                // Shows "count/target", for example 3/10 when count is 3 and target is 10.
                floatingView.findViewById(R.id.news_progress_view).setVisibility(View.VISIBLE);
            }

            //继续领
            setText(floatingView, R.id.item_notip, "");
            // Clears both the label and its background drawable, undoing the done-for-today
            // styling.
            floatingView.findViewById(R.id.item_notip).setBackgroundColor(Color.parseColor("#00000000"));
            floatingView.findViewById(R.id.item_notip).setBackgroundResource(0);

            ((ImageView)floatingView.findViewById(R.id.item_news_money)).setImageResource(R.drawable.pic_red);
        }

    }

    //显示金币动画
    private void showCoinAnimation(){

        View GoldView = floatingView.findViewById(R.id.news_coin_view);

        Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.coin_up);
        // Clearing first makes a reward that arrives during a running animation start it again
        // from the beginning.
        GoldView.clearAnimation();
        GoldView.startAnimation(animation);
        // The text is hidden again when the two-second timer in requestCoin finishes.
        GoldView.setVisibility(View.VISIBLE);

    }

    //提交金币
    private void requestCoin() {
        // Claims the reward for the finished ring using the current ticket.
        new HttpRequest(mActivity, new HttpCallback() {
            @Override
            public void onError(ArrayMap<String, Object> result, final Context ctx) {
                // Both error forms release the pending flag, re-arm the ring and reload coin info
                // without restarting the ring.
                super.onError(result, ctx);
                rewardPending = false;
                progressIdle = false;
                loadCoinInfo(false);
            }

            @Override
            public void onError() {
                rewardPending = false;
                progressIdle = false;
                loadCoinInfo(false);
            }

            @Override
            public void onSuccess(final ArrayMap<String, Object> result) {

                //累计领取
                rewardClicks = rewardClicks + 1;

                // progressIdle stays true here, so the ring cannot restart during the two-second
                // reward display.
                rewardPending = false;

                todayCoin = tostring(result.get("today_news_coin"));
                todayTotal = tostring(result.get("today_news_total"));


                if (dialog != null && dialog.isShowing()) {
                    setText(dialog.getWindow(), R.id.tvUserMoney, todayTotal);
                    setText(dialog.getWindow(), R.id.tvUserAmount, "+" + todayCoin);
                }

                //金币显示
                setText(floatingView, R.id.news_coin_view, "金币+" + result.get("reward"));

                // Only starts the sound if it is not already playing, so back-to-back rewards do
                // not cut it off.
                if (!coinSound.isPlaying()) {
                    coinSound.start();
                }


                //金币动画
                showCoinAnimation();


                // Only the 2000 ms end matters; the ticks do nothing. After this delay the reward
                // text is hidden and the response state is applied.
                final CountDownTimer timer = new CountDownTimer(2000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {

                        floatingView.findViewById(R.id.news_coin_view).setVisibility(View.INVISIBLE);

                        // Applies status, time and ticket from the coin response, which may switch
                        // the widget to done-for-today.
                        updateStatus(result);

                        //点击空白处就转动
                        progressIdle = false;
                        // Re-arms the ring; it still starts only on the next scroll, idle or
                        // overlay tap.
                        progressView.setProgress(0);

                        //强制休息
                        if (rewardStatus != 1 && singleLimit > 0 && rewardClicks >= singleLimit) {
                            // Rest overlay: with single_num 3, the third reward makes rewardClicks
                            // 3, so this shows and startProgress refuses until the page changes.
                            floatingView.findViewById(R.id.show_coin_up_tip).setVisibility(View.VISIBLE);
                            floatingView.findViewById(R.id.mask_coin_up_tip).setVisibility(View.VISIBLE);
                        }



                    }
                };
                timer.start();

            }
        }, "GET").request("https://apidkrd.cengaw.cn/api/v2/news/coin?ticket=" + ticket,null);
    }

    //定时检查页面是否切换
    private void startUrlWatcher(){

        // A single timer at a time; onIdle may call this often.
        if (refreshTimer == null) {
            refreshTimer = new Timer();
            // Timer callbacks run on a background thread, so each tick posts its work to the web
            // view's UI thread.
            refreshTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    webView.post(() -> {
                        try {

                            // A null URL never equals referUrl, so it counts as a change and
                            // referUrl then becomes "".
                            if (!referUrl.equals(webView.getUrl())) {

                                //切换后立即重置
                                if (singleLimit > 0 && rewardClicks >= singleLimit) {
                                    // A page switch after the rest overlay starts a new round: the
                                    // counter resets, the overlay hides and the ring starts again.
                                    rewardClicks = 0;
                                    floatingView.findViewById(R.id.show_coin_up_tip).setVisibility(View.GONE);
                                    floatingView.findViewById(R.id.mask_coin_up_tip).setVisibility(View.GONE);

                                    //转动
                                    startProgress();

                                }

                                // Records this URL as the new reference for the next comparison.
                                referUrl = webView.getUrl() != null ? webView.getUrl() : "";

                                //累计回写数值
                                pendingCount++;

                                //重置
                                idleTicks = 0;

                                //停止
                                if (refreshTimer != null) {
                                    // The watcher stops after the first change it sees; a later
                                    // onIdle starts it again.
                                    refreshTimer.cancel();
                                    refreshTimer = null;
                                }

                            } else {

                                idleTicks++;

                                // Ten ticks at 500 ms apart means about five seconds without a
                                // change before the watcher gives up.
                                if (idleTicks >= 10) {

                                    //重置
                                    idleTicks = 0;

                                    //停止
                                    if (refreshTimer != null) {
                                        refreshTimer.cancel();
                                        refreshTimer = null;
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

    }

    //载入声音
    private void loadCoinSound(){
        try {
            // The sound is read through the asset's file descriptor with its offset and length,
            // because the asset sits inside the package file.
            AssetFileDescriptor s = getAssets().openFd("jinbi.wav");
            coinSound.setDataSource(s.getFileDescriptor(), s.getStartOffset(), s.getLength());
            // Prepared synchronously so that the later start() can play at once.
            coinSound.prepare();
        }catch (Exception io){
            io.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the web history and closes the screen only when there is none
        // left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        //停止动画
        if (progressView != null){
            // Stops the ring so its animation does not outlive the activity.
            progressView.stop();
        }

        // Cancels the watcher so no more ticks are posted to a destroyed web view.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }

        if (coinSound!=null){
            coinSound.stop();
            coinSound.release();
        }

    }


    @Override
    protected void onLoadContentView() {
        setContentView(R.layout.activity_web);

        setStatusBarFullTransparent(true);
        TextView statusView = (TextView) findViewById(R.id.statusView);
        android.widget.LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams)statusView.getLayoutParams();
        // Sizes the placeholder view to the status bar height so content starts below the
        // transparent bar.
        layoutParams.height = getStatusBarHeight();
        statusView.setLayoutParams(layoutParams);

    }

    @Override
    protected void onLoad(Bundle savedInstanceState) {

        //WEB
        webView = (WebViewCall) findViewById(R.id.webView);

        LinearLayout mask_coin_first = (LinearLayout) findViewById(R.id.show_check_coin_first);
        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams)mask_coin_first.getLayoutParams();
        // Centres the guide vertically: at 3x density a 2000 px screen gives (2000 - 345) / 2 =
        // 827 px.
        relativeParams.topMargin = (ScreenUtils.getScreenHeight(mContext) - diptopx(115)) / 2;
        mask_coin_first.setLayoutParams(relativeParams);

        //Fview
        floatingBuilder = new FloatView();

        //布局
        floatingBuilder.setLayout(R.layout.news_progress_view);

        //宽
        floatingBuilder.setSize(diptopx(48));

        //吸附
        floatingBuilder.setMagnetEnabled(true);

        //禁止拖动
        floatingBuilder.setDraggable(false);

        //Layout
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The widget sits on the right edge; only its top margin is stored and restored.
        params.gravity = Gravity.RIGHT;

        //Position
        String news_fview_top = PrefsStore.getInstance(mContext).get("news_fview_top");
        if (AppHelper.isEmptyString(news_fview_top)) {
            // Default position on first run: at 3x density with a 2000 px screen, (2000 - 378) / 2
            // - 81 = 730 px.
            params.topMargin = (ScreenUtils.getScreenHeight(mContext) - diptopx(126)) / 2 - diptopx(27);
            // Saved so later sessions reuse it; dragging overwrites it through onPositionChanged.
            PrefsStore.getInstance(mContext).put("news_fview_top", tostring(params.topMargin));
        } else {
            params.topMargin =  parseint(news_fview_top);
        }

        floatingBuilder.setLayoutParams(params);

        floatingBuilder.show();

        floatingBuilder.setListener(new FloatViewListener() {
            @Override
            public void onClick(FloatingMagnetView view) {
                // Task mode (any type other than 1) opens the task dialog; progress mode opens the
                // explanation.
                if (rewardType != 1) {
                    showTaskDialog();
                } else {
                    showRewardDialog();
                }
            }

            @Override
            public void onPositionChanged(int x, int y) {
                PrefsStore.getInstance(mContext).put("news_fview_top", tostring(y));
            }
        });

        // Taken after show(); all later widget lookups use this view.
        floatingView = floatingBuilder.getView();

        //疲劳
        floatingView.findViewById(R.id.show_coin_up_tip).setOnClickListener((v) -> {
        });
        // Giving the rest overlays and the label listeners that do nothing makes them clickable,
        // so taps on them are consumed by them.
        floatingView.findViewById(R.id.mask_coin_up_tip).setOnClickListener((v) -> {
        });

        floatingView.findViewById(R.id.item_notip).setOnClickListener((v) -> {
        });

        // Hidden until loadCoinInfo succeeds and makes it visible.
        floatingView.setVisibility(View.INVISIBLE);


        //进度条
        progressView = (CircularProgressView) floatingView.findViewById(R.id.progress);

        //设置
        initWebView(webView);

        //加载首个资讯
        referUrl = getIntent().getStringExtra("ref");
        // The first page comes from the "ref" extra, which is also the watcher's starting
        // reference.
        webView.loadUrl(referUrl);

        //悬浮窗动图
        Glide.with(mActivity).asGif().apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .load(Integer.valueOf(R.drawable.gif_rest_tip)).into((ImageView) floatingView.findViewById(R.id.show_coin_up_tip));
        // Looping GIFs for the widget, with only the decoded resource cached on disk.
        Glide.with(mActivity).asGif().apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .load(Integer.valueOf(R.drawable.gif_news_station)).into((ImageView) floatingView.findViewById(R.id.item_news_station));
        Glide.with(mActivity).asGif().apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .load(Integer.valueOf(R.drawable.gif_news_notip)).into((ImageView) floatingView.findViewById(R.id.item_news_notip));

        //返回
        findViewById(R.id.action_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });

        //关闭
        findViewById(R.id.item_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //刷新
        findViewById(R.id.item_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads the last URL the watcher recorded, which may be a later page than the
                // one first opened.
                if(webView!=null && !strempty(referUrl)) {
                    webView.loadUrl(referUrl);
                }
            }
        });

        //点击下方进度条继续阅读
        findViewById(R.id.show_coin_down_tip).setOnClickListener((v) -> {
            // Each guide or tip overlay restarts the ring when tapped; startProgress's own guards
            // still apply.
            startProgress();
        });

        //点击空白蒙层继续阅读
        findViewById(R.id.mask_check_coin_first).setOnClickListener((v) -> {
            startProgress();
        });
        findViewById(R.id.show_check_coin_first).setOnClickListener((v) -> {
            startProgress();
        });
        // The OK button also hides the guide, stores the flag and unlocks dragging, so the guide
        // never shows again.
        findViewById(R.id.mask_check_coin_ok).setOnClickListener((v) -> {
            startProgress();
            findViewById(R.id.show_check_coin_first).setVisibility(View.GONE);
            findViewById(R.id.mask_check_coin_first).setVisibility(View.GONE);

            //保存过了
            PrefsStore.getInstance(mActivity).put("weblook_is_first", "1");
            floatingBuilder.setDraggable(true);
        });

        //覆盖网页中的跳转后载入
        webView.setWebViewClient(new WebViewClient() {


            //证书错误时拒绝加载
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                //强制浅色主题
                String newUrl = url.startsWith("http") ? url + (url.contains("?") ? "&" : "?") + "preferscolortheme=light" : url;

                // Non-web schemes are opened by an external app if one resolves; if none does, the
                // link is ignored.
                if (!newUrl.startsWith("http") && !newUrl.startsWith("https") && !newUrl.startsWith("ftp")) {
                    try {
                        Uri uri = Uri.parse(newUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        List<ResolveInfo> resolveInfos = mActivity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                        if (resolveInfos.size() > 0) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {

                    //新版本不能调用据来覆盖的方法
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0
                        // On API 26 and later the decision goes to the superclass with the
                        // rewritten URL; below that, the rewritten URL is loaded here and true is
                        // returned.
                        return super.shouldOverrideUrlLoading(view, newUrl);
                    } else {
                        mActivity.runOnUiThread(() -> {
                            webView.loadUrl(newUrl);
                        });
                    }

                }

                // Returning true tells the web view not to load the original URL itself.
                return true;
            }
        });
        //WebView检测下载事件
        webView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            // Every download is handed to ApkDownloader, with the current time in milliseconds as
            // its string argument.
            new ApkDownloader(mActivity,String.valueOf(System.currentTimeMillis()),url,null,false);
        });
        webView.setOnWebViewListener(new WebViewCall.WebViewListener() {
            @Override
            public void onIdle() {
                // Idle restarts the URL watcher as well as the ring; scrolling only tries the
                // ring.
                startUrlWatcher();
                startProgress();
            }

            @Override
            public void onScroll() {
                startProgress();
            }
        });

        //首页金额
        loadCoinInfo(true);

        //初始监听
        startUrlWatcher();

        //载入声音
        loadCoinSound();


    }


    @Override
    public void onPause() {
        super.onPause();

        //暂停
        if (progressView != null) {
            // Saves how far the ring got so onResume can continue from there, and not from zero.
            savedPlayTime = progressView.getCurrentPlayTime();
            progressView.pause();
        }


        //结束时间
        new HttpRequest(mActivity, null, "GET").request("https://apidkrd.cengaw.cn/api/v2/news/cost?end=1",null);

        //回写次数
        if (pendingCount > 0) {
            // Reports the accumulated page-switch count; it is zeroed only on success, so a failed
            // report is sent again, with any new switches added, on the next pause.
            new HttpRequest(mActivity, new HttpCallback() {
                @Override
                public void onSuccess(ArrayMap<String, Object> result) {
                    pendingCount = 0;
                }
            }, "GET").request("https://apidkrd.cengaw.cn/api/v2/news/count?v=" + pendingCount,null);

        }

    }

    @Override
    public void onResume() {
        super.onResume();

        //开始
        if (progressView != null) {
            // Continues from the saved time, then clears it so a later resume without a pause
            // starts from 0.
            progressView.resume(savedPlayTime);
            savedPlayTime = 0;
        }
        //开始时间
        new HttpRequest(mActivity, null, "GET").request("https://apidkrd.cengaw.cn/api/v2/news/cost",null);
    }



    @Override
    protected void onStart() {
        super.onStart();
        // The floating widget is attached on every start and detached on every stop, so it is
        // present only while the activity is visible.
        floatingBuilder.attach(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        floatingBuilder.detach(this);
    }
}

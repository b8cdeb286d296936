/*
 * Runs a timed page-reading task: it loads the page passed in the intent, asks the server for the
 * task's timing values, and fills a progress bar as elapsed seconds pass. The timing values are a
 * starting amount, a maximum, and amounts added on each onIdle and onScroll callback from the web
 * view. One animation runs at a time, guarded by the animating flag. When elapsed time reaches the
 * maximum, a second request claims the reward and marks the task completed. Leaving before then
 * asks for confirmation; leaving afterwards hands the reward fields back to the calling activity.
 */
package www.lxs.dkrd.view.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import www.lxs.dkrd.R;
import download.ApkDownloader;
import www.lxs.dkrd.net.HttpCallback;
import www.lxs.dkrd.net.HttpRequest;
import www.lxs.dkrd.view.BaseActivity;
import www.lxs.dkrd.view.custom.WebViewCall;

/**
 * 看看详情
 */
public class KanKanDetailActivity extends BaseActivity {
    private WebViewCall webView;
    /**
     * Task id from the click response; sent back with the ticket when claiming the result.
     */
    private int kanId = 0;
    private TextView progressView;
    private String ticket = "";
    //为true时不再启动新的进度动画
    private boolean animating = true;
    private ValueAnimator progressAnimator;
    private RelativeLayout.LayoutParams progressParams;
    /**
     * Bar width in pixels at full progress: the screen width less 30dp.
     */
    private int fullWidth = 0;
    private boolean completed = false;
    /**
     * Value of the "is_ok" extra; 1 means the task was already done before this screen opened, so
     * no timing or result is used.
     */
    private int okState = 0;

    /**
     * The four result fields are filled by fetchKanResult and copied into the result intent by
     * returnResult.
     */
    private String resultTicket = "";
    private int resultCoin = 0;
    private int resultDouble = 0;
    private String resultMessage = "";

    /**
     * All four times are in seconds; animateProgress turns them into milliseconds.
     */
    private int maxTime = 0;
    private int currentTime = 0;
    private int clickTime = 0;
    private int scrollTime = 0;

    @Override
    protected void onLoadContentView() {
        setContentView(R.layout.sub_activity_kankan_detail);
        setStatusBarFullTransparent(true);

        // Sizes the placeholder view to the status bar height, so content starts below the
        // transparent status bar.
        TextView backView = findViewById(R.id.status_bar);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) backView.getLayoutParams();
        lp.height = getStatusBarHeight();
        backView.setLayoutParams(lp);
    }


    @Override
    protected void onLoad(Bundle savedInstanceState) {

        webView = findViewById(R.id.webView);
        okState = getIntent().getIntExtra("is_ok", 0);
        progressView = findViewById(R.id.progress);
        progressParams = (RelativeLayout.LayoutParams) progressView.getLayoutParams();
        // For example, a 1080px-wide screen at density 3 gives 1080 - 90 = 990px.
        fullWidth = getApplicationContext().getResources().getDisplayMetrics().widthPixels - diptopx(30);

        initWebView(webView);

        //加载网页地址
        loadUrl(getIntent().getStringExtra("ref"));

        setText(R.id.jinbi, "+" + getIntent().getIntExtra("jinbi", 0) + "金币");
        setText(R.id.title, getIntent().getStringExtra("title"));


        //设置自定义的WebviewClient
        webView.setWebViewClient(new WebViewClient() {
            // Cancels instead of proceeding, so pages with certificate errors never load.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时取消加载
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //调起第三方app
                if (!(url.startsWith("http") || url.startsWith("https") || url.startsWith("ftp"))) {
                    try {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        List<ResolveInfo> components = mContext.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                        if (components.size() > 0) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            return true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }

                // Below Android O the link is loaded manually in this same web view; on newer
                // versions the default handling applies.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    loadUrl(url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

        });

        // Each download is named by the current time in milliseconds, so repeated downloads get
        // distinct names.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            //处理下载
            new ApkDownloader(mContext, System.currentTimeMillis() + "", url, null, false);

        });

        //webView应用事件处理
        webView.setOnWebViewListener(new WebViewCall.WebViewListener() {
            @Override
            public void onIdle() {
                animateProgress(clickTime);
            }

            @Override
            public void onScroll() {
                animateProgress(scrollTime);
            }
        });


        //设置事件
        setOnClickListener(new int[]{R.id.back, R.id.close});

        // Only an unfinished task starts timing. A finished one shows a full bar and is already
        // completed, so back and close exit at once.
        if (okState != 1) {
            //数据请求
            requestClick();
        } else {
            //任务已完成
            completed = true;
            progressParams.width = fullWidth;
            progressView.setLayoutParams(progressParams);
            setText(R.id.tips, "今日已完成，明天可再领");
        }
    }

    /**
     * 获取执行结果信息
     */
    private void fetchKanResult() {
        // Posts the ticket and id from requestClick. On success the task becomes completed; the
        // next back or close then goes through returnResult, not the dialog.
        new HttpRequest(mContext, new HttpCallback() {

            @Override
            public void onSuccess(ArrayMap<String, Object> data) {
                //请求完成并且成功，不同情况，点击返回的方式不同

                //任务标记为已完成
                completed = true;
                setText(R.id.tips, "今日已完成，明天可再领");

                resultTicket = tostring(data.get("ticket"));
                resultCoin = parseint(data.get("coin"));
                resultDouble = parseint(data.get("double"));
                resultMessage = tostring(data.get("message"));
            }
        }).request("https://api.service.example/api/v2/kan/index", "ticket=" + ticket + "&id=" + kanId);
    }

    /**
     * 返回成功结果
     */
    private void returnResult() {
        // RESULT_OK is set only when the task finished during this visit. If okState is 1, the
        // activity closes with no result.
        if (completed && okState != 1) {
            Intent intent = new Intent();
            intent.putExtra("fb_str", resultTicket);
            intent.putExtra("fb_jinbi", resultCoin);
            intent.putExtra("fb_num", resultDouble);
            intent.putExtra("fb_msg", resultMessage);

            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }


    /**
     * 加载页面
     *
     * @param url URL地址
     */
    private void loadUrl(String url) {
        // Does nothing when the view is missing or the URL is empty; otherwise posts the load to
        // the UI thread.
        if (webView == null || strempty(url)) return;
        runOnUiThread(() -> webView.loadUrl(url));
    }


    /**
     * 滚动进度条播放动画效果
     *
     * @param duration 自增时间
     */
    private void animateProgress(int duration) {
        // Idle and scroll events are dropped while an animation runs. The flag starts true, so
        // they are also ignored until requestClick succeeds.
        if (animating) {
            return;
        }
        animating = true;

        // Animates elapsed seconds forward from the current value. For example, currentTime 10 and
        // duration 5 go from 10 to 15 over 5000 ms.
        progressAnimator = ValueAnimator.ofInt(currentTime, currentTime + duration);
        //更新回调
        progressAnimator.addUpdateListener(valueAnimator -> {
            try {
                currentTime = (int) valueAnimator.getAnimatedValue();
                // Integer math multiplies first: fullWidth 990, currentTime 15 and maxTime 30 give
                // 495px. If maxTime is 0 the division throws; the catch stops the width from
                // changing.
                progressParams.width = (fullWidth * currentTime / maxTime);
                progressView.setLayoutParams(progressParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // Reaching the maximum claims the reward and leaves animating true, so no further
                // animation starts. Otherwise the guard is released for the next event.
                if (currentTime >= maxTime) {
                    fetchKanResult();
                } else {
                    animating = false;
                }

            }
        });
        progressAnimator.setInterpolator(new LinearInterpolator());
        // Seconds become milliseconds, so the bar moves one unit of time per real second.
        progressAnimator.setDuration(duration * 1000);
        progressAnimator.start();
    }

    /**
     * 数据请求
     */
    private void requestClick() {
        // GETs the task parameters for the "id" extra. On success it stores them, releases the
        // animation guard and starts the default_time animation.
        new HttpRequest(mContext, new HttpCallback() {
            @Override
            public void onError(ArrayMap data, Context act) {
                super.onError(data, act);
            }

            @Override
            public void onSuccess(ArrayMap data) {
                //初始化任务动画
                animating = false;

                // Shows the server's requirement text in the tips view.
                setText(R.id.tips, data.get("require_str"));

                ticket = tostring(data.get("ticket"));
                kanId = parseint(data.get("id"));
                maxTime = parseint(data.get("max_time"));
                clickTime = parseint(data.get("click_time"));
                scrollTime = parseint(data.get("scroll_time"));

                int defaultTime = parseint(data.get("default_time"));
                //动画执行
                animateProgress(defaultTime);
            }
        }, "GET").request("https://api.service.example/api/v2/kan/click" + "?id=" + getIntent().getIntExtra("id", 0), null);
    }


    /**
     * 退出询问提示
     */
    protected void showExitDialog() {
        //判断activity是否调用了finish()
        if (isFinishing()) {
            // Skips the dialog once the activity is closing, since showing it then would fail.
            return;
        }
        // The custom layout is set on the window after show(), so it replaces the dialog's default
        // content.
        AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        Window window = dialog.getWindow();
        dialog.show();
        window.setContentView(R.layout.sub_dialog_exit);
        // Not cancelable, so only the two buttons close it.
        dialog.setCancelable(false);

        //设置提示内容
        setText(window, R.id.message, "您的任务即将完成，确定要返回吗？");
        //添加点击
        window.findViewById(R.id.cancel).setOnClickListener(v -> {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Finishes without setting a result, so no reward is reported to the caller.
        window.findViewById(R.id.exit).setOnClickListener(v -> {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
        });
    }


    @Override
    public void onBackPressed() {
        // Steps back through web history first; the task exit logic runs only when there is no
        // page to go back to.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            if (!completed) {
                //任务未完成，显示退出对话框
                showExitDialog();
            } else {
                returnResult();
            }
        }
    }

    @Override
    public void onClick(View v) {

        // The back button mirrors the system back key, while close skips web history and goes
        // straight to the exit logic.
        switch (v.getId()) {
            case R.id.back:
                if(webView != null && webView.canGoBack()) {
                    webView.goBack();
                }else {
                    if (!completed) {
                        //任务未完成，显示退出对话框
                        showExitDialog();
                    } else {
                        returnResult();
                    }
                }
                break;
            case R.id.close:
                //关闭按钮
                if (!completed) {
                    //任务未完成，显示退出对话框
                    showExitDialog();
                } else {
                    returnResult();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the progress animation so its callbacks stop changing the layout after the
        // activity is destroyed.
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
    }

}

/*
 * Opens a server-supplied page in a WebView and shows a banner stating the coin reward per follow.
 * onLoad configures the WebView (the "flssdk" JavaScript bridge, link routing and downloads)
 * before loadDouYinInfo requests the URL, so loadWebUrl always finds the view ready. Both the
 * hardware back key and the back button step back through web history before closing the screen.
 */
package www.lxs.dkrd.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import www.lxs.dkrd.R;
import download.ApkDownloader;
import www.lxs.dkrd.net.HttpCallback;
import www.lxs.dkrd.net.HttpRequest;
import www.lxs.dkrd.view.BaseActivity;

public class WebDouYinActivity extends BaseActivity{
    private WebView webView;

    private void loadDouYinInfo(){
        HttpRequest httpRequest = new HttpRequest(mActivity, new HttpCallback() {
            @Override
            public void onSuccess(ArrayMap<String, Object> my) {
                // The server's "url" is loaded and its "coin" value is shown in the banner text.
                loadWebUrl(tostring(my.get("url")));
                setText(R.id.follow_dou_yin,"每关注一个抖音号领"+my.get("coin") +"金币");
            }
        },"GET");
        httpRequest.request("https://api.service.example/api/v2/douyin/index",null);
    }
    private void loadWebUrl(String url){
        // Returns early when the view is not set or the url is empty; the load is posted to the UI
        // thread because the caller may be a network callback.
        if (webView == null) {
            return;
        }
        if (strempty(url)) {
            return;
        }
        runOnUiThread(() -> webView.loadUrl(url));
    }

    @Override
    public void onBackPressed() {
        // 监控返回键
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        finish();
    }

    @Override
    protected void onLoad(Bundle savedInstanceState) {
        findViewById(R.id.back).setOnClickListener(v -> {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return;
            }
            finish();
        });
        webView = findViewById(R.id.web_view);
        initWebView(webView);
        webView.addJavascriptInterface(new JavascriptInterfaceImpl(), "flssdk");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // A certificate error always cancels the load instead of going on with it.
                sslErrorHandler.cancel();// 证书错误时停止加载
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 非网页链接交给系统打开
                if (!url.startsWith("http") && !url.startsWith("https") && !url.startsWith("ftp")) {
                    try {
                        Uri parse = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, parse);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        WebDouYinActivity.this.startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return true;
                    }
                }
                // Below Android O the URL is loaded manually and handling is claimed; on O and
                // later the default handling lets the WebView load it.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    loadWebUrl(url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

        });
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            // Every download starts an ApkDownloader, passing the current time in milliseconds as
            // its second argument.
            new ApkDownloader(mContext,String.valueOf(System.currentTimeMillis()),url,null,false);
        });
        loadDouYinInfo();
    }

    @Override
    protected void onLoadContentView() {
        setContentView(R.layout.a_web_douyin);
        setStatusBar(R.color.color_white,false,false);
    }


    /**
     * Its methods are callable from page JavaScript as flssdk.lanuchMiniProgram and
     * flssdk.openBrowser.
     */
    class JavascriptInterfaceImpl {
        @JavascriptInterface
        public void lanuchMiniProgram(String url) {
            // An empty string returns early; the intent gets only the parsed data and no action.
            if (url.length() == 0) {
                return;
            }
            Intent it = new Intent();
            it.setData(Uri.parse("" + url));
            startActivity(it);
        }

        @JavascriptInterface
        public void openBrowser(String url) {
            // Posted to the UI thread. An empty url is ignored, anything else is opened with
            // ACTION_VIEW in a new task, and exceptions such as a missing handler are printed.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (TextUtils.isEmpty(url)) {
                            return;
                        }
                        Uri parse = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, parse);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (
                            Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}

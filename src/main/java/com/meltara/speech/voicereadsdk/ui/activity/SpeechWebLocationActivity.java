package com.meltara.speech.voicereadsdk.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toolbar;

import com.meltara.speech.base.BaseActivity2;
import com.meltara.speech.landing.DownloadStatusListener2;
import com.meltara.speech.landing.LocationWebChromeClient;
import com.meltara.speech.landing.LocationWebViewClient;
import com.meltara.speech.util.AdCloseHandler;
import com.meltara.speech.util.AppDownloader;
import com.meltara.speech.util.GsonHolder;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.PageConfig;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import org.json.JSONObject;

import app.net.AdReporter;
import app.net.EventTracker;

/**
 * The SDK's H5 page for an advert: its landing page, or the link task of the voice-open page. The
 * page's script reads the advert and its over-page through the "xlxVoice" bridge and asks it to
 * download the app; the download's progress and the install go back to the script as events.
 */
public class SpeechWebLocationActivity extends BaseActivity2 {

    public SingleAdDetailResult adDetail;
    public String rawData;
    public String originUrl;
    public PageConfig pageConfig = new PageConfig();
    public WebView webView;
    public Toolbar titleBar;
    public View loadingView;
    public View contentLayout;
    public AppDownloader downloader;
    public DownloadStatusListener2 downloadListener;
    /** The landing page closes the advert when left; the link task returns to its page. */
    public boolean landing;
    public boolean autoBackOnInstalled;
    public boolean needResetTime;
    public boolean downloadMode;

    public static void start(Context context, String url, SingleAdDetailResult adDetail, String rawData, boolean landing) {
        Intent intent = new Intent(context, SpeechWebLocationActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("data", adDetail);
        intent.putExtra("over_page_data", rawData);
        intent.putExtra("landing", landing);
        context.startActivity(intent);
    }

    /** Sends an event with its data (as JSON) to the page's script. */
    public static void sendWebEvent(SpeechWebLocationActivity activity, String event, Object data) {
        activity.callJsMethod(event, GsonHolder.gson.toJson(data));
    }

    public static void setDownloadMode(SpeechWebLocationActivity activity, boolean downloadMode) {
        activity.downloadMode = downloadMode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_web_location);
        adDetail = getIntent().getParcelableExtra("data");
        rawData = getIntent().getStringExtra("over_page_data");
        landing = getIntent().getBooleanExtra("landing", false);
        autoBackOnInstalled = landing;
        originUrl = getIntent().getStringExtra("url");
        contentLayout = findViewById(R.id.xlx_voice_content_layout);
        titleBar = findViewById(R.id.xlx_voice_title_bar);
        titleBar.setTitle(adDetail.adName);
        titleBar.setNavigationIcon(R.drawable.xlx_voice_icon_close);
        titleBar.setNavigationOnClickListener(v -> onBackPressed());
        loadingView = findViewById(R.id.xlx_voice_iv_loading);
        RotateAnimation rotate = new RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(600L);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);
        loadingView.startAnimation(rotate);

        downloader = AppDownloader.getInstance(this, adDetail.adId, adDetail.logId, adDetail.packageName);
        downloadListener = new DownloadStatusListener2(this);
        downloader.addListener(downloadListener);

        webView = findViewById(R.id.xlx_voice_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new LocationWebViewClient(this));
        webView.setWebChromeClient(new LocationWebChromeClient(this));
        webView.addJavascriptInterface(new JsBridge(), "xlxVoice");
        webView.loadUrl(originUrl);
        AdReporter.report(adDetail.logId, adDetail.tagId);
        EventTracker.track("web_landing_page_view");
    }

    /** Calls a function of the page's script with one string argument (or none). */
    public void callJs(String method, String param) {
        callJsMethod(method, param == null ? "" : JSONObject.quote(param));
    }

    /** Calls a function of the page's script with the arguments as they are written. */
    public void callJsMethod(String method, String args) {
        webView.evaluateJavascript(method + "(" + args + ")", null);
    }

    /** Back leaves the download first, then the page's history, then the page. */
    @Override
    public void onBackPressed() {
        if (downloadMode) {
            while (webView.canGoBack()) webView.goBack();
            setDownloadMode(this, false);
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else if (landing) {
            AdCloseHandler.SingletonHolder.INSTANCE.closeAd();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        downloader.removeListener(downloadListener);
        super.onDestroy();
    }

    /** What the page's script may call. */
    public class JsBridge {
        @JavascriptInterface
        public String getAdDetail() {
            return GsonHolder.gson.toJson(adDetail);
        }

        @JavascriptInterface
        public String getOverPageData() {
            return rawData;
        }

        @JavascriptInterface
        public void download() {
            runOnUiThread(() -> {
                setDownloadMode(SpeechWebLocationActivity.this, true);
                downloader.handleLandingClick(adDetail, true);
            });
        }
    }
}

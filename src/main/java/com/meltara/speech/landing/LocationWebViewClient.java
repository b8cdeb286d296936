/*
 * Controls page loading in the location web view. When a page finishes, the loading animation is
 * cleared a second later, and the page's resetTime script runs if requested. A load error on the
 * origin page whitens the web view and title bar and pads the content below the status bar. Web
 * URLs are reloaded inside the view with a Referer header, and other schemes are handed to an
 * external app.
 */
package com.meltara.speech.landing;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meltara.speech.util.ScreenUtils;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebLocationActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class LocationWebViewClient extends WebViewClient {

    public final SpeechWebLocationActivity activity;

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // The Handler uses the calling thread's looper, so the animation is cleared on that thread
        // about 1000 ms after the page finishes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.loadingView.clearAnimation();
            }
        }, 1000);

        if (activity.needResetTime) {
            activity.callJs("resetTime",null);
        }

    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        Uri currentUrl = Uri.parse(failingUrl);
        Uri originUrl = Uri.parse(activity.originUrl);
        // Errors for URLs on a different host from the origin are ignored.
        if (!TextUtils.equals(currentUrl.getHost(), originUrl.getHost())) {
            return;
        }

        String currentPath = currentUrl.getPath();
        String originPath = originUrl.getPath();

        // 空路径与 "/" 视为同一页面
        boolean isSamePage = TextUtils.equals(currentPath, originPath)
                || ("".equals(currentPath) && "/".equals(originPath))
                || "".equals(originPath) && "/".equals(currentPath);

        if (isSamePage) {
            // The query must also match exactly. For example, an origin with ?a=1 and a failing
            // URL with ?a=2 count as different pages.
            if (TextUtils.equals(currentUrl.getQuery(), originUrl.getQuery())) {
                activity.webView.setBackgroundColor(Color.WHITE);
                activity.titleBar.setBackgroundColor(Color.WHITE);

                int statusBarHeight = ScreenUtils.getStatusBarHeight(activity);
                activity.contentLayout.setPadding(0, statusBarHeight, 0, 0);
            }
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        view.getSettings().setJavaScriptEnabled(true);
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        if (URLUtil.isNetworkUrl(url)) {
            if (url.contains("https://wx.tenpay.com")) {
                // Payment URLs get the configured tenpay referer when one is set. Otherwise they
                // fall through to the generic branch below.
                if (!TextUtils.isEmpty(activity.pageConfig.tenpayReferer)) {
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Referer", activity.pageConfig.tenpayReferer);
                    view.loadUrl(url, extraHeaders);
                    return true;
                }
            }

            // Other web links load with the current page URL as Referer, so moving from page A to
            // page B sends A.
            Map<String, String> extraHeaders = Collections.singletonMap("Referer", activity.webView.getUrl());
            view.loadUrl(url, extraHeaders);

            return true;
        }

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Non-web schemes open in an external app only if one can handle them. True is
            // returned even when no app can, so the web view does not try to load them.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    public LocationWebViewClient(SpeechWebLocationActivity activity) {
        this.activity = activity;
    }
}

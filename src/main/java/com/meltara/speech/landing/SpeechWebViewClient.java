/*
 * Web view client for the speech web activity. Network URLs load in the same view, and other
 * schemes go to any installed app that can handle them. In transparent mode, a load error gives
 * the window a solid light background.
 */
package com.meltara.speech.landing;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebViewActivity;

public class SpeechWebViewClient extends WebViewClient {

    public final SpeechWebViewActivity activity;

    public SpeechWebViewClient(SpeechWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // 透明模式下加载失败，改为纯色背景
        if (activity.getIntent().getBooleanExtra("EXTRA_TRANSPARENT", false)) {
            // 设置背景颜色
            activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FAFAFA")));
        }
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        sslErrorHandler.cancel();
        webView.getSettings().setJavaScriptEnabled(true);
        super.onReceivedSslError(webView, sslErrorHandler, sslError);

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 如果是 URL
        if (URLUtil.isNetworkUrl(url)) {
            view.loadUrl(url);
            return true;
        } else {
            try {
                // 如果是跳转 APP
                Intent localIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                // Other schemes, such as app deep links, open only if some activity resolves them;
                // otherwise nothing opens, but returning true still consumes the URL.
                if (localIntent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(localIntent);
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached only when creating or starting the intent threw; the default WebViewClient
        // behaviour is then used.
        return super.shouldOverrideUrlLoading(view, url);
    }
}

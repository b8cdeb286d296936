package com.meltara.speech.landing;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebViewActivity;

/**
 * Chrome client for the web page: silences JS alerts, grants microphone capture to the page's own
 * origin and mirrors page titles.
 */
public class WebViewChromeClient extends WebChromeClient {
    public final SpeechWebViewActivity activity;

    public WebViewChromeClient(SpeechWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Alerts are confirmed without showing anything; returning true tells the WebView the
        // alert was handled.
        result.confirm();
        return true;
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        // PermissionRequest exists from API 21 on, so older devices skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String[] resources = request.getResources();
            Uri page = Uri.parse(activity.getIntent().getStringExtra("url"));
            for (String allowPermission : resources) {
                // Only audio capture is granted, and only to the origin of the page this activity
                // opened; other resources in the request are left unanswered.
                if (TextUtils.equals(allowPermission,"android.webkit.resource.AUDIO_CAPTURE")
                        && TextUtils.equals(request.getOrigin().getScheme(), page.getScheme())
                        && TextUtils.equals(request.getOrigin().getAuthority(), page.getAuthority())) {
                    // 授权
                    request.grant(new String[]{allowPermission});
                    break;
                }
            }
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Empty titles are ignored so the previous title stays.
        if (!TextUtils.isEmpty(title)) { // 动态设置页面标题
            activity.titleBar.setTitle(title);
        }
    }
}

/*
 * Customizes browser-side callbacks for the location page. JavaScript alerts are confirmed
 * silently, and non-empty titles replace the title bar text. Permission requests are filtered so
 * that only microphone capture from the page's own origin is granted.
 */
package com.meltara.speech.landing;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebLocationActivity;

public class LocationWebChromeClient extends WebChromeClient {

    public final SpeechWebLocationActivity activity;

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Confirming and returning true suppresses the alert dialog, so the page continues as if
        // OK had been pressed.
        result.confirm();
        return true;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);

        // Empty or null titles are ignored, so the title bar keeps its previous text.
        if (!TextUtils.isEmpty(title)) {
            activity.titleBar.setTitle(title);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        // PermissionRequest exists only from API 21 onward, so older devices skip this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String[] resources = request.getResources();
            Uri page = Uri.parse(activity.originUrl);
            for (String resource : resources) {
                // Only audio capture is granted, and only to the origin of the page this activity
                // opened. Other requests are neither granted nor denied here.
                if (TextUtils.equals(resource, PermissionRequest.RESOURCE_AUDIO_CAPTURE)
                        && TextUtils.equals(request.getOrigin().getScheme(), page.getScheme())
                        && TextUtils.equals(request.getOrigin().getAuthority(), page.getAuthority())) {
                    request.grant(new String[]{PermissionRequest.RESOURCE_AUDIO_CAPTURE});
                    // The loop stops after the first grant. The grant covers only audio, even when
                    // other resources were requested too.
                    break;
                }
            }
        }
    }

    public LocationWebChromeClient(SpeechWebLocationActivity activity) {
        this.activity = activity;
    }
}

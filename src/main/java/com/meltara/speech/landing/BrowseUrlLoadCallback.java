/*
 * Tracks page loads in the browse web view so that the first real page completion starts the
 * browse flow. onPageStarted records each started URL except redirect-endpoint URLs.
 * onPageFinished matches a finished URL back to a recorded one by host and path. onReceivedError
 * drops the failing URL, shows the error view and logs an event. The touch listener, slide guide
 * or countdown start only while the activity's mPageLoaded flag is still false.
 */
package com.meltara.speech.landing;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceBrowseWebViewActivity;

import app.net.EventTracker;
import speech.sdk.core.web.WebContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrowseUrlLoadCallback extends WebContainer.LoadCallback {

    public final SpeechVoiceBrowseWebViewActivity activity;
    /**
     * URLs whose load has started but has not yet been matched by a finish or an error; the list
     * may hold duplicates, and each removal takes out one entry.
     */
    public final List<String> urls = new ArrayList<>();

    public BrowseUrlLoadCallback(SpeechVoiceBrowseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebContainer view, int errorCode, String description, String failingUrl) {
        // Removes at most one occurrence; the error view is shown whether or not the URL was
        // recorded.
        urls.remove(failingUrl);
        activity.mErrorView.setVisibility(View.VISIBLE);

        Map<String, Object> params = new HashMap<>();
        params.put("adId", activity.mAdDetail.adId);
        params.put("errorDescription", description);
        EventTracker.track("browse_page_error", params);
    }

    @Override
    public void onPageFinished(WebContainer view, String url) {
        for (String reqUrl : urls) {
            Uri uri1 = Uri.parse(reqUrl);
            Uri uri2 = Uri.parse(url);

            if (TextUtils.equals(uri1.getHost(), uri2.getHost())
                    && TextUtils.equals(uri1.getPath(), uri2.getPath())) {

                // Removing inside the for-each works only because the loop breaks right after;
                // continuing would make the iterator throw.
                urls.remove(reqUrl);
                if (!activity.mPageLoaded) {
                    activity.mPageLoaded = true;

                    activity.mWebView.addTouchListener(new BrowseTouchListener(activity));

                    // A value of 1 shows the slide guide; any other value starts the countdown
                    // directly.
                    if (activity.mBrowseConfig.isShowSlideGuide() == 1) {
                        activity.showSlideGuide(true);
                    } else {
                        activity.startCountDown();
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onPageStarted(WebContainer view, String url, Bitmap favicon) {
        // 排除跳转链接
        if (!url.contains("/v1/ad/url-redirect")) {
            urls.add(url);
        }
    }
}

/*
 * Relays app download progress for the activity's ad to its web page as download_result events,
 * and reports installs through a JS call. On completion, for advert type "3" with auto-back
 * enabled, it also rewinds the web view's history and leaves download mode.
 */
package com.meltara.speech.landing;

import android.text.TextUtils;

import com.meltara.speech.util.AppDownloader;
import com.meltara.speech.voicereadsdk.bean.WebDownloadInfoBean;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebLocationActivity;

public class DownloadStatusListener2 implements AppDownloader.InstallListener {
    public final SpeechWebLocationActivity activity;

    public DownloadStatusListener2(SpeechWebLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int progress) {
        // Progress is sent as a string with the finished flag false, while completion sends "100"
        // with true.
        WebDownloadInfoBean infoBean = new WebDownloadInfoBean(activity.adDetail.adName, activity.adDetail.packageName, String.valueOf(progress), false);
        SpeechWebLocationActivity.sendWebEvent(activity,"download_result", infoBean);
    }

    @Override
    public void onPaused() {
        // do nothing
    }

    @Override
    public void onCompleted() {
        WebDownloadInfoBean infoBean = new WebDownloadInfoBean(activity.adDetail.adName, activity.adDetail.packageName, "100", true);
        SpeechWebLocationActivity.sendWebEvent(activity,"download_result",infoBean);
        if (TextUtils.equals(activity.adDetail.advertType, "3") && activity.autoBackOnInstalled) {
            while (activity.webView.canGoBack()) activity.webView.goBack();
            SpeechWebLocationActivity.setDownloadMode(activity, false);
        }
    }

    @Override
    public void onInstalled(String data) {
        // The data is wrapped in double quotes so the JS side receives it as a string literal.
        activity.callJsMethod("install_result", String.format("\"%s\"", data));
    }
}

package com.meltara.speech.util;

import android.widget.TextView;

import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

/** Shows the advertised app's download on an experience page's task button, and opens the app once installed. */
public class ExperienceButtonBinder implements AppDownloader.InstallListener {
    public final AppDownloader task;
    public final TextView buttonText;
    public final SingleAdDetailResult adInfo;

    public ExperienceButtonBinder(AppDownloader task, TextView buttonText, SingleAdDetailResult adInfo) {
        this.task = task;
        this.buttonText = buttonText;
        this.adInfo = adInfo;
    }

    @Override
    public void onProgress(int percent) {
        buttonText.setText(String.format("下载中 %d%%", percent));
    }

    @Override
    public void onCompleted() {
        buttonText.setText("安装");
    }

    @Override
    public void onPaused() {
        buttonText.setText("继续下载");
    }

    @Override
    public void onInstalled(String packageName) {
        buttonText.setText("去体验");
        task.openApp(adInfo.isUrlScheme, adInfo.adUrl);
    }
}

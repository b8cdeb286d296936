/*
 * Shows AppDownloader install events on the full-screen sound page's download button. Progress
 * updates the bar and pause shows a resume label. Completion or install show the over-page button
 * text once a result has arrived, or a fixed fallback label otherwise.
 */
package com.meltara.speech.overpage;

import com.meltara.speech.util.AppDownloader;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceSoundFullActivity;

public class FullPageDownloadListener implements AppDownloader.InstallListener {

    public final SpeechVoiceSoundFullActivity activity;

    public FullPageDownloadListener(SpeechVoiceSoundFullActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int percent) {
        // The first progress event stops and clears the attention animation; because the field is
        // nulled, later events skip the dispose.
        if (activity.downloadAnimation != null) {
            activity.downloadAnimation.dispose();
            activity.downloadAnimation = null;
        }

        activity.downloadButton.setProgress(percent);
    }

    @Override
    public void onPaused() {
        activity.downloadButton.setPause("继续");
    }

    @Override
    public void onCompleted() {
        activity.downloadButton.setText(activity.overPage != null ? activity.overPage.getButtonMsg() : "安装");
    }

    @Override
    public void onInstalled(String packageName) {
        activity.downloadButton.setText(activity.overPage != null ? activity.overPage.getButtonMsg() : "打开");
    }

}

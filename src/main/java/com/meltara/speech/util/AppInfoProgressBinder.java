/*
 * Binds a download's progress to an app info page. The constructor shows the ad's download button
 * text and makes the progress bar clickable. The InstallListener callbacks, which an
 * AppDownloader's listeners receive during a download, then rewrite that text and the bar's fill.
 * The click handler reads task, adInfo and activity through the AppInfoButtonHelper type, so the
 * fields set here are shared with that subtype.
 */
package com.meltara.speech.util;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltara.speech.landing.AppInfoButtonHelper;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.component.animation.AnimationCreator;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceAppInfoActivity;

public class AppInfoProgressBinder implements AppDownloader.InstallListener {
    public final AppDownloader task;
    public ProgressBar progressBar;
    public TextView buttonText;
    public SingleAdDetailResult adInfo;

    public AppInfoProgressBinder(AppDownloader task, ProgressBar progressBar, TextView buttonText, SingleAdDetailResult adInfo) {
        this.task = task;
        this.progressBar = progressBar;
        this.buttonText = buttonText;
        this.adInfo = adInfo;
        buttonText.setText(adInfo.advertAppInfo.downloadButtonText);

        progressBar.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // 点击处理只针对 AppInfoButtonHelper 实例
                AppInfoButtonHelper helper = (AppInfoButtonHelper) AppInfoProgressBinder.this;
                // Starts the landing click with false as the second argument, then hides the guide
                // view and disposes its animation. The animation may be null, hence the check.
                helper.task.handleLandingClick(helper.adInfo, false);
                helper.activity.guideView.setVisibility(View.INVISIBLE);
                AnimationCreator.AnimationDisposable guideAnimation = helper.activity.guideAnimation;
                if (guideAnimation != null) {
                    guideAnimation.dispose();
                }
                SpeechVoiceAppInfoActivity activity = helper.activity;
                // The activity closes only when its finishOnDownload flag is set.
                if (activity.finishOnDownload) {
                    activity.finish();
                }
            }
        });
    }

    @Override
    public void onPaused() {

    }

    @Override
    public void onProgress(int progress) {
        // Shows the raw integer as a percentage, e.g. 42 becomes "42%", and fills the bar to the
        // same value.
        buttonText.setText(progress + "%");
        progressBar.setProgress(progress);
    }

    @Override
    public void onInstalled(String pkg) {
        // Restores the button text after install but, unlike onCompleted, leaves the bar where it
        // was.
        buttonText.setText(adInfo.advertAppInfo.downloadButtonText);
    }

    @Override
    public void onCompleted() {
        buttonText.setText(adInfo.advertAppInfo.downloadButtonText);
        // Forces a full bar on completion, even if the last progress callback reported less than
        // 100.
        progressBar.setProgress(100);
    }
}

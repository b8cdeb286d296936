/*
 * Mirrors download progress on an over-page button. Clicks go through
 * LandingNavigator.navigateToLanding, progress shows as a percentage, and install or completion
 * restores the idle text. The button's animation is disposed on the first progress update.
 */
package com.meltara.speech.util;

import android.content.Context;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.component.animation.AnimationCreator;

public class OverPageProgressBinder implements AppDownloader.InstallListener {
    public TextView buttonText;
    public final AppDownloader task;
    public String idleText;
    public AnimationCreator.AnimationDisposable animationDisposable;

    public OverPageProgressBinder(Context context, TextView buttonText, final AppDownloader task, String idleText, final OverPageResult overPageResult, final SingleAdDetailResult adInfo, AnimationCreator.AnimationDisposable animationDisposable) {
        this.buttonText = buttonText;
        this.task = task;
        this.idleText = idleText;
        this.animationDisposable = animationDisposable;

        // The click captures context, overPageResult and adInfo from the constructor; they are not
        // stored as fields.
        buttonText.setOnClickListener(v -> LandingNavigator.navigateToLanding(context, task, overPageResult, adInfo));
    }

    @Override
    public void onPaused() {

    }

    @Override
    public void onProgress(int progress) {
        buttonText.setText(progress + "%");
        // 有进度了就停止动画
        if (animationDisposable != null) {
            animationDisposable.dispose();
            // Nulled so later updates skip the dispose; the animation is stopped only once.
            animationDisposable = null;
        }
    }

    @Override
    public void onInstalled(String pkg) {
        // Progress text is replaced by the idle label, e.g. "65%" reverts to the text given at
        // construction.
        buttonText.setText(idleText);
    }

    @Override
    public void onCompleted() {
        buttonText.setText(idleText);
    }
}

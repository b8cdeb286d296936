/*
 * Completion dialog for a multiple-reward ad that the user cannot cancel. It shows the ad's icon,
 * title and tip text from a MultipleRewardAdResult, spins a success image without end, and labels
 * its confirm button with the seconds left. The countdown comes from CountdownDialog and starts
 * only when a caller invokes startCountdown. Both the confirm button and the end of the countdown
 * call close(), which also closes the ad.
 */
package com.meltara.speech.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltara.speech.util.DebouncedClickListener;
import com.meltara.speech.util.ImageLoaderHolder;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.MultipleRewardAdResult;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceCircleBorderImageView;

import app.net.EventTracker;

public class MultipleRewardCompleteDialog extends CountdownDialog {

    public XlxVoiceCircleBorderImageView adIconView;

    public ImageView successAnimView;
    public TextView adNameView;
    public TextView introduceView;
    public TextView rewardView;
    public TextView confirmButton;

    public Context context;
    public MultipleRewardAdResult rewardResult;

    public MultipleRewardCompleteDialog(@NonNull Context context, MultipleRewardAdResult adResult) {
        super(context, R.style.xlx_voice_dialog);
        this.context = context;
        // The layout must be set before initViews and loadAdInfo, since both look up views by id.
        // rewardResult is assigned before loadAdInfo reads it.
        setContentView(R.layout.xlx_voice_dialog_multiple_reward_reserved_complete);
        this.rewardResult = adResult;
        initViews();
        loadAdInfo();

        confirmButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                close();
            }
        });
    }

    public final void loadAdInfo() {
        ImageLoaderHolder.getImageLoader().loadImage(context, rewardResult.getIconUrl(), adIconView);
        adNameView.setText(rewardResult.getAdTitle());
        introduceView.setText(rewardResult.getTipsThree());
    }

    @Override
    public void onCountdownTick(long millisUntilFinished) {
        // Rounds to the nearest second: 4987 ms shows (5) and 1400 ms shows (1).
        confirmButton.setText(rewardResult.getBtnText() + "(" + Math.round(millisUntilFinished / 1000f) + ")");
    }

    public final void initViews() {
        setCancelable(false);
        successAnimView = findViewById(R.id.xlx_voice_iv_success_anim);
        confirmButton = findViewById(R.id.xlx_voice_tv_confirm);
        introduceView = findViewById(R.id.xlx_voice_tv_introduce);
        rewardView = findViewById(R.id.xlx_voice_tv_reward);
        adNameView = findViewById(R.id.xlx_voice_ad_name);
        adIconView = findViewById(R.id.xlx_voice_iv_ad_icon);

        // One full turn every 5000 ms, with a linear interpolator and infinite repeats, gives a
        // steady spin that never stops.
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(successAnimView, "rotation", 0f, 360f);
        rotationAnimator.setDuration(5000);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventTracker.track("preservecomplete_page_view");
    }

    @Override
    public void show() {
        // Any Throwable from showing or resizing is swallowed, so show() never throws to its
        // caller.
        try {
            super.show();
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            // -1 is MATCH_PARENT. It widens the window to full width after show() has created it.
            layoutParams.width = -1;
            getWindow().setAttributes(layoutParams);
        } catch (Throwable ignored) {
        }
    }
}

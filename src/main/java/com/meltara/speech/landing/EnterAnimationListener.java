package com.meltara.speech.landing;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleEnterActivity;

/**
 * Once the single-enter page's reward has counted up, the user may go on or leave.
 */
public class EnterAnimationListener extends AnimatorListenerAdapter {
    public final SpeechVoiceMultipleRewardSingleEnterActivity activity;

    public EnterAnimationListener(SpeechVoiceMultipleRewardSingleEnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.confirmText.setEnabled(true);
        activity.backImage.setVisibility(View.VISIBLE);
    }
}

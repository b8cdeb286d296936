/*
 * When the reward inflation animation finishes, enables the confirm text and shows the back image
 * so that the user can continue or leave once the count has settled.
 */
package com.meltara.speech.landing;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardInflationEnterActivity;

public class InflationEndListener extends AnimatorListenerAdapter {

    public final SpeechVoiceMultipleRewardInflationEnterActivity activity;

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        activity.confirmText.setEnabled(true);
        activity.backImage.setVisibility(View.VISIBLE);
    }

    public InflationEndListener(SpeechVoiceMultipleRewardInflationEnterActivity activity) {
        this.activity = activity;
    }
}

/*
 * When the animation it is attached to ends, fades the success animation view and the back image
 * to full opacity over 300 ms each, with both fades starting together.
 */
package com.meltara.speech.landing;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardInflationEnterActivity;

/**
 * @description: 动画结束后渐显两个视图
 **/
public class InflationEnterAnimatorListener extends AnimatorListenerAdapter {

    public final SpeechVoiceMultipleRewardInflationEnterActivity activity;

    public InflationEnterAnimatorListener(SpeechVoiceMultipleRewardInflationEnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The fade only has a visible effect if the view's alpha was set below 1 beforehand.
        activity.successAnimView.animate()
                .alpha(1f)
                .setDuration(300)
                .start();

        activity.backImage.animate()
                .alpha(1f)
                .setDuration(300)
                .start();
    }
}

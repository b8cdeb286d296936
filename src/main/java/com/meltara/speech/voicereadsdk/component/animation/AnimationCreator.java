package com.meltara.speech.voicereadsdk.component.animation;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;
import android.view.animation.LinearInterpolator;

/**
 * Starts the SDK's looping animations; each can be stopped through its {@link AnimationDisposable}.
 */
public class AnimationCreator {

    public interface AnimationDisposable {
        void dispose();
    }

    /** Turns the view round once per {@code duration} ms, for ever. */
    public static AnimationDisposable createRotationAnimation(View view, long duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        return animator::cancel;
    }

    /**
     * Shows a tapping hand: the layout comes forward and the hand moves by (dx, dy) and back, for
     * ever.
     */
    public static AnimationDisposable createGestureAnimation(View layout, ImageView hand, int dx, int dy) {
        layout.setAlpha(1f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(hand,
                PropertyValuesHolder.ofFloat("translationX", 0f, dx), PropertyValuesHolder.ofFloat("translationY", 0f, dy));
        animator.setDuration(600);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
        return animator::cancel;
    }
}

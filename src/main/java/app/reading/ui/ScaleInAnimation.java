/*
 * Animator step that returns the base view from its current scale and vertical offset to normal
 * size and position, then fades in a second view; setup first makes the base view and any non-null
 * badge and label visible.
 */
package app.reading.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import voice.step.AnimatorStep;

public class ScaleInAnimation extends AnimatorStep {

    public View badgeView;
    public View labelView;
    public final View baseView;
    public final View fadeView;

    public ScaleInAnimation(View baseView, View fadeView, View labelView,
                            View badgeView) {
        this.baseView = baseView;
        this.fadeView = fadeView;
        this.labelView = labelView;
        this.badgeView = badgeView;
    }

    @Override
    public void setup() {
        if (badgeView != null) badgeView.setVisibility(View.VISIBLE);
        if (labelView != null) labelView.setVisibility(View.VISIBLE);
        baseView.setVisibility(View.VISIBLE);
    }

    @Override
    public Animator createAnimator() {
        // Start values are read from the view when the animator is created, so whatever scale and
        // translation it has then animate to 1 and 0.
        ObjectAnimator sx = ObjectAnimator.ofFloat(baseView, "scaleX",
            baseView.getScaleX(), 1f);
        sx.setDuration(300);
        ObjectAnimator sy = ObjectAnimator.ofFloat(baseView, "scaleY",
            baseView.getScaleY(), 1f);
        sy.setDuration(300);
        ObjectAnimator ty = ObjectAnimator.ofFloat(baseView, "translationY",
            baseView.getTranslationY(), 0f);
        ty.setDuration(800);
        ty.setStartDelay(200);
        ty.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                fadeView.setVisibility(View.VISIBLE);
            }
        });
        ObjectAnimator fade = ObjectAnimator.ofFloat(fadeView, "alpha", 0, 1);
        fade.setDuration(500);

        AnimatorSet set = new AnimatorSet();
        set.play(sx).with(sy);
        // The translation starts with the scale pair but waits 200 ms, ending at 1000 ms; the fade
        // follows it and ends at 1500 ms.
        set.play(ty);
        set.play(fade).after(ty);
        return set;
    }

}

/*
 * Animator step that fades two views from transparent to opaque together, 500 ms each, and makes
 * them visible as the animation starts.
 */
package app.reading.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import voice.step.AnimatorStep;

public class FadeInAnimation extends AnimatorStep {

    public View imageView;
    public View secondView;

    public FadeInAnimation(View imageView, View secondView) {
        this.imageView = imageView;
        this.secondView = secondView;
    }

    /**
     * Nothing to prepare here; visibility is handled by the start listener instead.
     */
    @Override
    public void setup() {
    }

    @Override
    public Animator createAnimator() {
        ObjectAnimator v1 = ObjectAnimator.ofFloat(imageView, "alpha", 0, 1);
        v1.setDuration(500);
        ObjectAnimator v2 = ObjectAnimator.ofFloat(secondView, "alpha", 0, 1);
        v2.setDuration(500);

        AnimatorSet set = new AnimatorSet();
        // with() starts both fades at the same moment, so the whole set lasts 500 ms.
        set.play(v1).with(v2);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Visibility is switched on only once the animation starts, so the views appear
                // already at alpha 0 and then fade in.
                imageView.setVisibility(View.VISIBLE);
                if (secondView != null) {
                    secondView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator a) {
            }

            @Override
            public void onAnimationCancel(Animator a) {
            }

            @Override
            public void onAnimationRepeat(Animator a) {
            }
        });
        return set;
    }
}

/*
 * Applies a float animator's current value to both scale axes of one view, so the view grows and
 * shrinks evenly; the animator must produce Float values.
 */
package app.reading.ui;

import android.animation.ValueAnimator;
import android.view.View;

public class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final View view;

    public ScaleUpdateListener(GuideAudioPage page, View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Float value = (Float) animation.getAnimatedValue();
        view.setScaleX(value);
        view.setScaleY(value);
    }
}

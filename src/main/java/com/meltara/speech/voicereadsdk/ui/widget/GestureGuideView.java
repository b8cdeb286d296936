package com.meltara.speech.voicereadsdk.ui.widget;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meltara.speech.voicereadsdk.R;

/**
 * A hand that shows the user what to do on the button beneath it: in click mode it taps (shrinks
 * and grows back), otherwise it presses and holds (sinks and stays down a moment).
 */
public class GestureGuideView extends FrameLayout {

    public boolean clickMode;
    public ImageView handView;
    private ValueAnimator animator;

    public GestureGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handView = new ImageView(context);
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        handView.setImageResource(R.drawable.xlx_voice_open_package_guide_click);
        addView(handView, new LayoutParams(size, size, Gravity.CENTER));
    }

    /** Starts the gesture; {@code repeat} plays it over and over until stopped. */
    public void startGuide(boolean repeat) {
        stopAnimation();
        float to = clickMode ? 0.8f : 0.9f;
        animator = ObjectAnimator.ofPropertyValuesHolder(handView,
                PropertyValuesHolder.ofFloat("scaleX", 1f, to, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, to, 1f));
        animator.setDuration(clickMode ? 600 : 1500);
        animator.setRepeatCount(repeat ? ValueAnimator.INFINITE : 0);
        animator.start();
    }

    public void stopGuide() {
        stopAnimation();
        setVisibility(INVISIBLE);
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        handView.setScaleX(1f);
        handView.setScaleY(1f);
    }
}

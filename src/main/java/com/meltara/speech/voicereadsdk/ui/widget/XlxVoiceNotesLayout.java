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
 * The note that floats up beside a playing video, over and over, to show its sound is on.
 */
public class XlxVoiceNotesLayout extends FrameLayout {

    public final ImageView noteView;

    private ObjectAnimator animator;

    public XlxVoiceNotesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        noteView = new ImageView(context);
        noteView.setImageResource(R.drawable.xlx_voice_gesture_hand);
        addView(noteView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        noteView.setScaleX(0.3f);
        noteView.setScaleY(0.3f);
    }

    public void playAnimation() {
        if (animator != null) {
            animator.cancel();
        }
        animator = ObjectAnimator.ofPropertyValuesHolder(noteView,
                PropertyValuesHolder.ofFloat("translationY", 0f, -getHeight()),
                PropertyValuesHolder.ofFloat("alpha", 1f, 0f));
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animator != null && !animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }
}

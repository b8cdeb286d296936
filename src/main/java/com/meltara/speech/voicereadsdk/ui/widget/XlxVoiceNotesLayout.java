package com.meltara.speech.voicereadsdk.ui.widget;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** Music notes (its children) that float up and fade, one after another, while a sound plays. */
public class XlxVoiceNotesLayout extends FrameLayout {

    public XlxVoiceNotesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void playAnimation() {
        for (int i = 0; i < getChildCount(); i++) {
            View note = getChildAt(i);
            ObjectAnimator rise = ObjectAnimator.ofPropertyValuesHolder(note,
                    PropertyValuesHolder.ofFloat("translationY", 0f, -getHeight()),
                    PropertyValuesHolder.ofFloat("alpha", 1f, 0f));
            rise.setDuration(1500);
            rise.setStartDelay(i * 500L);
            rise.setRepeatCount(ValueAnimator.INFINITE);
            rise.start();
        }
    }
}

package com.meltara.speech.voicereadsdk.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.meltara.speech.voicereadsdk.R;

import java.util.Random;

/**
 * The live room's likes: each heart added at the bottom floats up, drifting and fading.
 */
public class XlxVoiceLoveLayout extends RelativeLayout {

    public int[] loveDrawables = {R.drawable.xlx_voice_love_red, R.drawable.xlx_voice_love_yellow};
    public Random random = new Random();

    public XlxVoiceLoveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Animator createFloatAnimator(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, -getHeight()),
                ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, (random.nextFloat() - 0.5f) * getWidth()),
                ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f));
        set.setDuration(2000);
        return set;
    }
}

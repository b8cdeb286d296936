/*
 * Update listener that applies the animator's current value as the vertical offset of both the
 * promotion and introduce layouts of MallVideoView, for example -300 at the start of the drop-in.
 */
package com.meltara.speech.animation;

import android.animation.ValueAnimator;

/**
 * Y轴移动的属性动画监听器
 */
public class TranslateYUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final MallVideoView owner;

    public TranslateYUpdateListener(MallVideoView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float animValue = (float) animation.getAnimatedValue();
        owner.promotionLayout.setTranslationY(animValue);
        owner.introduceLayout.setTranslationY(animValue);
    }
}

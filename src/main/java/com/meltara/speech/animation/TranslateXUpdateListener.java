/*
 * Update listener that applies the animator's current value as the horizontal offset of both the
 * promotion and introduce layouts of MallVideoView, so the two move together.
 */
package com.meltara.speech.animation;

import android.animation.ValueAnimator;

/**
 * X轴移动的属性动画监听器
 */
public class TranslateXUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final MallVideoView owner;

    public TranslateXUpdateListener(MallVideoView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float animValue = (float) animation.getAnimatedValue();
        owner.promotionLayout.setTranslationX(animValue);
        owner.introduceLayout.setTranslationX(animValue);
    }
}

/*
 * Update listener that applies the animator's current float value as both the X and Y scale of
 * MallVideoView's third introduce card, for example 0.5 halfway through a 0-to-1 run.
 */
package com.meltara.speech.animation;

import android.animation.ValueAnimator;

/**
 * 缩放的属性动画监听器
 */
public class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final MallVideoView owner;

    public ScaleUpdateListener(MallVideoView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float animValue = (float) animation.getAnimatedValue();
        owner.introduce3Layout.setScaleX(animValue);
        owner.introduce3Layout.setScaleY(animValue);
    }
}

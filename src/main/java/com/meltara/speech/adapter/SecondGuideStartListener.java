/*
 * Third link of the guide hint chain. When the second icon's pulse starts, it makes the icon fully
 * visible. When the pulse ends, it fades the icon out over 500 ms after a 300 ms delay and hands
 * the end of that fade to GuideResetListener.
 */
package com.meltara.speech.adapter;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class SecondGuideStartListener implements Animation.AnimationListener {

    public final DuplicatesExcludeAdapter adapter;

    public SecondGuideStartListener(DuplicatesExcludeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        adapter.secondGuide.setAlpha(1f);
        adapter.secondGuide.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (adapter.secondGuide != null) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
            alphaAnimation.setDuration(500);
            alphaAnimation.setStartOffset(300);
            alphaAnimation.setAnimationListener(new GuideResetListener(adapter));
            adapter.secondGuide.startAnimation(alphaAnimation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}

/*
 * Last link of the guide hint chain. After the second icon fades, it calls startGuideAnimation, so
 * the hint loops for as long as firstGuide is set and animateGuide is true. It then hides the
 * second icon.
 */
package com.meltara.speech.adapter;

import android.view.View;
import android.view.animation.Animation;

public class GuideResetListener implements Animation.AnimationListener {

    public final DuplicatesExcludeAdapter adapter;

    public GuideResetListener(DuplicatesExcludeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        adapter.startGuideAnimation();

        adapter.secondGuide.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}

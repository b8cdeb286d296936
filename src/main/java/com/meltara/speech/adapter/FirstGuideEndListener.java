/*
 * Second link of the guide hint chain. When the first icon's fade ends, this listener hides that
 * icon. If a second icon exists, it gives that icon the same pulse as the first: a 500 ms shrink
 * to 80% about the top-left corner, reversed once. SecondGuideStartListener handles the start and
 * end of that pulse.
 */
package com.meltara.speech.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class FirstGuideEndListener implements Animation.AnimationListener {

    public final DuplicatesExcludeAdapter adapter;

    public FirstGuideEndListener(DuplicatesExcludeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // firstGuide is non-null here, because startGuideAnimation checks it before the chain
        // begins.
        adapter.firstGuide.setVisibility(View.INVISIBLE);
        if (adapter.secondGuide != null) {
            ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0.8f, 1, 0.8f,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0);

            scaleAnimation.setDuration(500);
            scaleAnimation.setRepeatMode(ScaleAnimation.REVERSE);
            scaleAnimation.setRepeatCount(1);
            scaleAnimation.setAnimationListener(new SecondGuideStartListener(adapter));
            adapter.secondGuide.startAnimation(scaleAnimation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}

/*
 * On each tick of an integer animator, stores the animated value as the host dialog's remaining
 * seconds. It then asks the host to redraw the countdown on its continue button.
 */
package com.meltara.speech.dialog;

import android.animation.ValueAnimator;

public class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener{
    public final RewardExperienceGuideDialog host;

    public ProgressUpdateListener(RewardExperienceGuideDialog host) {
        this.host = host;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        host.surplusSeconds = (int) valueAnimator.getAnimatedValue();
        host.updateCountdown(host.pageInfo.getExperienceGuide().getContinueButton(),host.surplusSeconds);
    }
}

/*
 * When the result animation ends, re-enables the landing activity's buttons and then moves it to
 * its next step, in that order.
 */
package com.meltara.speech.landing;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class ResultAnimatorListener extends AnimatorListenerAdapter {

    public final MultipleRewardLandingActivity presenter;

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        presenter.setButtonsEnabled(true);
        presenter.startNextStep();
    }

    public ResultAnimatorListener(MultipleRewardLandingActivity presenter) {
        this.presenter = presenter;
    }
}

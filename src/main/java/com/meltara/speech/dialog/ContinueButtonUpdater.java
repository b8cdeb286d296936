/*
 * Rewrites the guide dialog's confirm button on each animation frame, putting the animator's
 * current value in place of the ${duration} placeholder in the page's continue-button template.
 */
package com.meltara.speech.dialog;

import android.animation.ValueAnimator;

public class ContinueButtonUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final RewardExperienceGuideDialog dialog;

    public ContinueButtonUpdater(RewardExperienceGuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // pageInfo must already be bound; for example, a value of 5 turns "${duration}s" into
        // "5s".
        dialog.confirmButton.setText(dialog.pageInfo.getExperienceGuide().getContinueButton()
                .replace("${duration}", String.valueOf(animation.getAnimatedValue())));
    }

}

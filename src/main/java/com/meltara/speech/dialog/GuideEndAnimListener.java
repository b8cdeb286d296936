/*
 * Listener that ends a guide overlay: when the guide timer finishes, it reports the confirm
 * button's id to the dialog's clickListener if one is set. handleButtonClick passes it to
 * startCountdown.
 */
package com.meltara.speech.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class GuideEndAnimListener extends AnimatorListenerAdapter {

    public final RewardExperienceGuideDialog dialog;

    public GuideEndAnimListener(RewardExperienceGuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        if (dialog.clickListener != null) {
            dialog.clickListener.onClick(dialog, dialog.confirmButton.getId());

        }
    }

}

/*
 * When an animation ends, reports a click with the confirm button's id to the guide dialog's
 * clickListener, if one is set, so the caller goes on as if the button had been pressed.
 */
package com.meltara.speech.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class GuideDismissAnimListener extends AnimatorListenerAdapter {

    public final RewardExperienceGuideDialog dialog;

    public GuideDismissAnimListener(RewardExperienceGuideDialog dialog) {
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

/*
 * Closes the guide overlay when the guide timer ends. It hides the mask view, button and tip, then
 * cancels the animator it holds, which startCountdown supplies as the endlessly repeating dots
 * animation.
 */
package com.meltara.speech.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class HideGuideViewsListener extends AnimatorListenerAdapter {

    public final RewardExperienceGuideDialog dialog;
    public final Animator animator;

    public HideGuideViewsListener(RewardExperienceGuideDialog dialog, Animator animator) {
        this.dialog = dialog;
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        dialog.maskView.setVisibility(View.GONE);
        dialog.maskButton.setVisibility(View.GONE);
        dialog.maskTip.setVisibility(View.GONE);

        // Without this cancel, the infinite dots animator would keep rewriting the hidden mask
        // button.
        animator.cancel();
    }

}

/*
 * Fades the guide dialog's mask view, mask button and mask tip together by copying a
 * ValueAnimator's current float value into each view's alpha on every frame.
 */
package com.meltara.speech.dialog;

import android.animation.ValueAnimator;

public class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final RewardExperienceGuideDialog dialog;

    public AlphaUpdateListener(RewardExperienceGuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must be built with ofFloat, because the value is cast to Float.
        float alpha = (Float) animation.getAnimatedValue();
        dialog.maskView.setAlpha(alpha);
        dialog.maskButton.setAlpha(alpha);
        dialog.maskTip.setAlpha(alpha);
    }

}

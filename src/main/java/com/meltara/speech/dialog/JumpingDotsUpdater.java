/*
 * Animates the mask button label by appending as many dots as the animator's current int value
 * after the fixed text.
 */
package com.meltara.speech.dialog;

import android.animation.ValueAnimator;

public class JumpingDotsUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final RewardExperienceGuideDialog dialog;

    public JumpingDotsUpdater(RewardExperienceGuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The value comes from ofInt(0, 4), so the label ranges from no dots to four; for example,
        // 2 gives "跳转中..".
        int number = (int) animation.getAnimatedValue();
        StringBuilder dots = new StringBuilder("跳转中");
        for (int i = 0; i < number; i++) {
            dots.append(".");
        }
        dialog.maskButton.setText(dots);
    }

}

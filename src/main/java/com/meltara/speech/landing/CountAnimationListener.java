/*
 * Turns each frame of a count-up animation into the reward count text on the landing activity,
 * either as a whole number or as a formatted decimal.
 */
package com.meltara.speech.landing;

import android.animation.ValueAnimator;

import com.meltara.speech.util.FormatUtils;

import java.math.BigDecimal;

public class CountAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final MultipleRewardLandingActivity rewardView;
    public final boolean integerMode;


    public CountAnimationListener(MultipleRewardLandingActivity rewardView, boolean integerCount) {
        this.rewardView = rewardView;
        this.integerMode = integerCount;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value is parsed from its string form, so any numeric type the animator
        // yields works. In integer mode, intValue drops the fraction, so 12.8 shows as 12.
        BigDecimal bigDecimal = new BigDecimal(animation.getAnimatedValue().toString());
        rewardView.setRewardCountText(integerMode ? String.valueOf(bigDecimal.intValue()) : FormatUtils.formatDecimal(bigDecimal.floatValue()));
    }
}

/*
 * Writes each frame of the reward count animation into the activity's reward text. The value is
 * shown either as a truncated integer or through the shared decimal formatter, as chosen when the
 * listener is built.
 */
package com.meltara.speech.landing;

import android.animation.ValueAnimator;

import com.meltara.speech.util.FormatUtils;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardInflationEnterActivity;

import java.math.BigDecimal;

public class CountAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final SpeechVoiceMultipleRewardInflationEnterActivity activity;
    public final boolean useIntegerFormat;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value is parsed from its string form into a BigDecimal. intValue truncates
        // toward zero, so 12.9 displays as 12.
        BigDecimal animationValue = new BigDecimal(animation.getAnimatedValue().toString());

        String rewardValue;
        if (useIntegerFormat) {
            rewardValue = String.valueOf(animationValue.intValue());
        } else {
            rewardValue = FormatUtils.formatDecimal(animationValue.floatValue());
        }

        activity.rewardCountText.setText(rewardValue);
    }

    public CountAnimatorUpdateListener(SpeechVoiceMultipleRewardInflationEnterActivity activity, boolean useIntegerFormat) {
        this.activity = activity;
        this.useIntegerFormat = useIntegerFormat;
    }
}

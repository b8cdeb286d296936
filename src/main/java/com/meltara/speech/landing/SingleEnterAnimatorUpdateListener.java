package com.meltara.speech.landing;

import android.animation.ValueAnimator;

import com.meltara.speech.util.FormatUtils;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleEnterActivity;

import java.math.BigDecimal;

/**
 * Writes each counted-up reward value into the single-enter page's reward text.
 */
public class SingleEnterAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SpeechVoiceMultipleRewardSingleEnterActivity activity;
    public final boolean useIntegerFormat;

    public SingleEnterAnimatorUpdateListener(SpeechVoiceMultipleRewardSingleEnterActivity activity, boolean useIntegerFormat) {
        this.activity = activity;
        this.useIntegerFormat = useIntegerFormat;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        BigDecimal value = new BigDecimal(animation.getAnimatedValue().toString());
        activity.rewardCountText.setText(useIntegerFormat ? String.valueOf(value.intValue()) : FormatUtils.formatDecimal(value.floatValue()));
    }
}

/*
 * Runs the reward inflation once the voice audio ends. playEnd detaches this listener from the
 * audio strategy and asks the page tracker to show the expand reminder, whose callback runs
 * startInflation. That method shows the countdown and animates the reward count from the increased
 * amount to the final amount over 800 ms. The end listener then re-enables the controls.
 */
package com.meltara.speech.landing;

import android.animation.ValueAnimator;
import android.view.View;

import com.meltara.speech.util.FormatUtils;
import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardInflationEnterActivity;

public class InflationAudioListener implements IAudioListener {

    public final InflationEnterAdvertCallback presenter;

    public static void startInflation(SpeechVoiceMultipleRewardInflationEnterActivity activity) {
        activity.expandCountDownText.setVisibility(View.VISIBLE);

        // The give-up text appears only when the activity has no single ad detail.
        if (!activity.hasSingleAdDetail) {
            activity.giveUpText.setVisibility(View.VISIBLE);
        }

        float endReward = activity.adReward.getRewardCount();

        // A whole-number final reward, such as 5.0, makes every frame display as a truncated
        // integer instead of a formatted decimal.
        boolean useIntegerFormat = FormatUtils.isWholeNumber(endReward);

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(activity.calculateIncreasedReward().getRewardCount(), endReward);
        valueAnimator.setDuration(800);
        valueAnimator.addUpdateListener(new CountAnimatorUpdateListener(activity, useIntegerFormat));
        valueAnimator.addListener(new InflationEndListener(activity));
        valueAnimator.start();
    }

    @Override
    public void playReady() {

    }

    @Override
    public void playEnd(int nextNodeIndex) {
        // A non-zero next node index enables confirm and back right away, before the inflation
        // animation runs.
        if (nextNodeIndex != 0) {
            presenter.activity.confirmText.setEnabled(true);
            presenter.activity.backImage.setVisibility(View.VISIBLE);
        }

        presenter.activity.audioStrategy.setAudioListener(null);

        SpeechVoiceMultipleRewardInflationEnterActivity activity = presenter.activity;

        activity.pageTracker.showExpandReminder(activity.audioStrategy, 0, () -> startInflation(activity));
    }

    public InflationAudioListener(InflationEnterAdvertCallback presenter) {
        this.presenter = presenter;
    }
}

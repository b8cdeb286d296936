/*
 * Reacts to the end of the single-enter activity's audio. It records a failure for nonzero end
 * codes, detaches itself from the player, and asks the audio helper to show the expand reminder.
 * The reminder's completion runs the reward animation. The static showRewardAnimation counts from
 * the current reward up to the incentive view's reward over 800 ms.
 */
package com.meltara.speech.landing;

import android.animation.ValueAnimator;
import android.view.View;

import com.meltara.speech.util.FormatUtils;
import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleEnterActivity;

public class EnterAudioListener implements IAudioListener {

    public final EnterActivityCallback owner;

    public static void showRewardAnimation(SpeechVoiceMultipleRewardSingleEnterActivity owner) {

        owner.mRewardAnimGroup.setVisibility(View.VISIBLE);
        float endReward = owner.mIncentiveRewardView.getRewardCount();
        // Passed to the update listener so it knows whether the target reward is a whole number.
        boolean isInt = FormatUtils.isWholeNumber(endReward);
        ValueAnimator rewardAnim = ValueAnimator.ofFloat(owner.getCurrentReward().getRewardCount(), endReward);
        rewardAnim.setDuration(800);
        rewardAnim.addUpdateListener(new SingleEnterAnimatorUpdateListener(owner, isInt));
        rewardAnim.addListener(new EnterAnimationListener(owner));
        rewardAnim.start();
    }

    public EnterAudioListener(EnterActivityCallback owner) {
        this.owner = owner;
    }

    @Override
    public void playReady() {

    }

    @Override
    public void playEnd(int code) {

        // 音频播放失败
        if (code != 0) {
            // Only a nonzero code marks the audio as failed; code 0 is treated as a normal end.
            SpeechVoiceMultipleRewardSingleEnterActivity.setAudioFailed(owner.activity, true);
        }

        // Detaching before the reminder keeps later playback on the same player from calling back
        // into this listener.
        owner.activity.mAudioPlayer.setAudioListener(null);
        SpeechVoiceMultipleRewardSingleEnterActivity activity = owner.activity;
        activity.mAudioHelper.showExpandReminder(activity.mAudioPlayer, 0, () -> showRewardAnimation(activity));
    }
}

/*
 * Handles the page-info request for the single-reward enter activity. On success it stores the
 * info, shows its enter tip and plays its audio; on error it marks the page as failed to load.
 */
package com.meltara.speech.landing;

import com.meltara.speech.voicereadsdk.bean.resp.ExperienceAdvertPageInfo;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleEnterActivity;

import app.net.client.ApiException;
import app.net.client.BaseCallback;

public class EnterActivityCallback extends BaseCallback<ExperienceAdvertPageInfo> {
    public final SpeechVoiceMultipleRewardSingleEnterActivity activity;

    public EnterActivityCallback(SpeechVoiceMultipleRewardSingleEnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ExperienceAdvertPageInfo data) {
        activity.advertPageInfo = data;
        activity.enterTipView.setText(data.getEnterTip());
        // The audio listener is attached before play starts, and only when listenAudioComplete is
        // set, so completion is observed only in that mode.
        if (activity.listenAudioComplete) {
            activity.mAudioPlayer.setAudioListener(new EnterAudioListener(this));
        }
        activity.mAudioPlayer.play(data.getVoiceUrlNoReadingReward());
    }

    @Override
    public void onError(ApiException error) {
        // The base error handling runs first, then the load-failed flag is set.
        super.onError(error);
        SpeechVoiceMultipleRewardSingleEnterActivity.setLoadFailed(activity, true);
    }
}

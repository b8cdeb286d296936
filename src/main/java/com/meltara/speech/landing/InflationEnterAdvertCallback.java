/*
 * Receives the experience advert page info for the inflation enter activity, stores it on the
 * activity, shows its enter tip and plays a tip voice.
 */
package com.meltara.speech.landing;

import com.meltara.speech.voicereadsdk.bean.resp.ExperienceAdvertPageInfo;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardInflationEnterActivity;

import app.net.client.BaseCallback;

public class InflationEnterAdvertCallback extends BaseCallback<ExperienceAdvertPageInfo> {

    public final SpeechVoiceMultipleRewardInflationEnterActivity activity;

    public InflationEnterAdvertCallback(SpeechVoiceMultipleRewardInflationEnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ExperienceAdvertPageInfo advertPageInfo) {

        activity.advertPageInfo = advertPageInfo;
        activity.tipText.setText(activity.advertPageInfo.getEnterTip());
        // The audio listener is attached only while increased reward is active; otherwise the end
        // of the tip voice triggers nothing from here.
        if (activity.increaseRewardActive) {
            activity.audioStrategy.setAudioListener(new InflationAudioListener(this));
        }
        String tipUrl;
        // With a single ad detail, the URL from getVoiceUrlNoReadingReward is played; otherwise
        // the standard voice URL is played.
        if (activity.hasSingleAdDetail) {
            tipUrl = advertPageInfo.getVoiceUrlNoReadingReward();
        } else {
            tipUrl = advertPageInfo.getVoiceUrl();
        }
        activity.audioStrategy.play(tipUrl);
    }
}

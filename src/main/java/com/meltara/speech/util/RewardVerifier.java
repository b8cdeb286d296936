/*
 * Reports a landing success for a tag. When the response asks for a reading reward and a voice ad
 * listener is registered, it fires onRewardVerify. The last rewarded tag is stored in preferences,
 * so a repeat call with that tag returns before any network request.
 */
package com.meltara.speech.util;

import android.content.SharedPreferences;

import com.meltara.speech.voicereadsdk.bean.resp.LandingSuccess;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;

import app.net.client.BaseCallback;
import app.net.AdReporter;

public class RewardVerifier {

    public static void verifyReward(final String tagId, final String logId, final float verifyMoney, final boolean giveRewardResult) {
        String preTagId = PrefsHelper.getPrefs().getString("speech_reward_tag_id", "");
        // Only the most recent rewarded tag is remembered. Tags A, B, A, each rewarded, therefore
        // send three requests.
        if (preTagId.equals(tagId)) {
            return;
        }

        AdReporter.reportLandingSuccess(tagId, new BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                LandingSuccess landingSuccess = (LandingSuccess) response;
                if (landingSuccess.getGiveReadingReward() == 1) {
                    if (SpeechVoiceSdk.getAdManger().getVoiceAdListener() != null) {
                        // The tag is saved only when the reward is delivered, so a declined
                        // verification can be retried with the same tag.
                        SharedPreferences.Editor editor = PrefsHelper.getPrefs().edit();
                        editor.putString("speech_reward_tag_id", tagId);
                        editor.apply();
                        SpeechVoiceSdk.getAdManger().getVoiceAdListener().onRewardVerify(logId, verifyMoney, 1, giveRewardResult);
                    }
                }
            }
        });
    }
}

package com.meltara.speech.landing;

import com.meltara.speech.voicereadsdk.bean.resp.LiveCheckResult;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;

import app.net.client.ApiException;
import app.net.client.BaseCallback;

/**
 * The server's check of the time watched in the live room: a pass verifies the reward; otherwise
 * the countdown goes on for the seconds the server still wants.
 */
public class LiveCheckCallback extends BaseCallback<LiveCheckResult> {
    public final LiveRoomActivity activity;

    public LiveCheckCallback(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LiveCheckResult result) {
        if (result.isResult()) {
            if (SpeechVoiceSdk.getAdManger().getVoiceAdListener() != null) {
                SpeechVoiceSdk.getAdManger().getVoiceAdListener().onRewardVerify(activity.adDetail.logId,
                        activity.adDetail.icpmOne, 1, activity.adDetail.isMultipleReward());
            }
        } else {
            activity.requestTime = activity.videoPlayer.getCurrentPosition() / 1000L + result.getNeedSecond();
            activity.rewarded = false;
        }
    }

    @Override
    public void onError(ApiException apiException) {
        activity.rewarded = false;
    }
}

/*
 * Handles the proceed button on the reserved screen. Unless a real-user check has already
 * succeeded, it sends a signed check request with the ad's tag id. It then logs the click and
 * jumps to step 0 without waiting for the response.
 */
package com.meltara.speech.landing;

import android.view.View;

import com.meltara.speech.util.DebouncedClickListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardReservedActivity;

import app.net.client.BaseCallback;
import app.net.client.ParamSigner;
import app.net.ApiManager;
import app.net.EventTracker;

import java.util.HashMap;

/**
 * @description: 预约界面的继续按钮
 **/
public class ReservedProceedClickListener extends DebouncedClickListener {

    public final SpeechVoiceMultipleRewardReservedActivity activity;

    public ReservedProceedClickListener(SpeechVoiceMultipleRewardReservedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // The flag becomes true only in onSuccess, so after a failed or still-pending request,
        // another click sends the check again.
        if (!activity.mRealUserChecked) {
            ApiManager apiManager = ApiManager.Holder.INSTANCE;
            String tagId = activity.mAdDetail.getTagId();
            HashMap<String, Object> params = new HashMap<>();
            params.put("tagId", tagId);
            apiManager.service.expClickCheckRealUser(ParamSigner.createCommonParams(params)).enqueue(new BaseCallback<Object>() {
                @Override
                public void onSuccess(Object o) {
                    SpeechVoiceMultipleRewardReservedActivity.setRealUserChecked(activity, true);
                }
            });
        }

        EventTracker.track("preserve_proceed_click");

        // Runs right after the request is enqueued, so navigation does not depend on the check's
        // outcome.
        activity.jumpToStep(0);
    }

}

package com.meltara.speech.landing;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardInflationEnterActivity;

import java.util.Collections;

import app.net.ApiManager;
import app.net.client.ApiException;
import app.net.client.BaseCallback;
import app.net.client.ParamSigner;

/**
 * Once the ask page's view is reported, fetches the page's texts and voice for the advert.
 */
public class AskPageCallback extends BaseCallback<Object> {

    public final SpeechVoiceMultipleRewardInflationEnterActivity activity;

    public AskPageCallback(SpeechVoiceMultipleRewardInflationEnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        requestAdvertPage();
    }

    @Override
    public void onError(ApiException apiException) {
        requestAdvertPage();
    }

    private void requestAdvertPage() {
        ApiManager.Holder.INSTANCE.service.getExperienceAdvertPage(ParamSigner.createCommonParams(Collections.singletonMap("tagId", activity.tagId)))
                .enqueue(new InflationEnterAdvertCallback(activity));
    }
}

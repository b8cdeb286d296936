/*
 * On a successful over-page request, stores the result on the fuzzy landing activity, copies it
 * into the activity's intent and shows the over page.
 */
package com.meltara.speech.landing;

import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoicePopupFuzzyLandingActivity;

import app.net.client.BaseCallback;

public class FuzzyOverPageCallback extends BaseCallback<OverPageResult> {
    public final SpeechVoicePopupFuzzyLandingActivity activity;

    public FuzzyOverPageCallback(SpeechVoicePopupFuzzyLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(OverPageResult data) {
        activity.overPageResult = data;
        // Putting the result in the intent under over_page_data keeps it with the activity's
        // launch data for later reads.
        activity.getIntent().putExtra("over_page_data", data);
        activity.showOverPage();
    }
}

/*
 * On a successful over-page request, stores the result on the white landing activity, writes it
 * into the intent as over_page_data and then shows the over page.
 */
package com.meltara.speech.landing;

import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoicePopupWhiteLandingActivity;

import app.net.client.BaseCallback;

public class OverPageCallback extends BaseCallback<OverPageResult> {
    public final SpeechVoicePopupWhiteLandingActivity activity;

    public OverPageCallback(SpeechVoicePopupWhiteLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(OverPageResult data) {
        activity.overPageResult = data;
        activity.getIntent().putExtra("over_page_data", data);
        // showOverPage runs after both stores, so it can read the result from the field or from
        // the intent.
        activity.showOverPage();
    }
}

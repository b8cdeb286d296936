/*
 * Flow listener for the voice-open screen. When the flow starts, it may open the advert's
 * link-task web page and mark on the activity that the page was opened and shown. When the flow
 * ends, it copies the activity's voiceParam into the step controller's paused state.
 */
package com.meltara.speech.activity;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebLocationActivity;
import com.meltara.speech.voicereadsdk.ui.activity.mutual.SpeechVoiceOpenActivity;

import speech.url.SdkUrl;
import voice.read.page.VoiceFlowListener;
import voice.step.StepController;
import voice.step.VoiceStep;

public class VoiceOpenCallback implements VoiceFlowListener {

    public final SpeechVoiceOpenActivity activity;

    public VoiceOpenCallback(SpeechVoiceOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFlowStart() {
        // When skipLinkTask is set on the activity, the web page is not opened at all.
        if (activity.skipLinkTask) {
            return;
        }

        if (activity.adDetail.hasLinkTask == 1) {
            SpeechWebLocationActivity.start(activity, SdkUrl.buildUrl(), activity.adDetail,
                    activity.overPage != null ? activity.overPage.getRawData() : "", false);
            SpeechVoiceOpenActivity.setLinkTaskOpened(activity, true);
            SpeechVoiceOpenActivity.setWebPageShown(activity, true);
        }
    }

    @Override
    public void onFlowEnd(VoiceStep.StepCallback callback) {
        StepController stepController = (StepController) callback;
        stepController.state.paused = activity.voiceParam;
    }
}

/*
 * Listener for the step-two guide audio on the upload picture screen: on end, with any code, it
 * calls the activity's onStepTwoAudioEnd, and it ignores the ready event.
 */
package com.meltara.speech.landing;

import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceUploadPictureActivity;

public class UploadPictureFinishAudioListener implements IAudioListener {

    public final SpeechVoiceUploadPictureActivity activity;

    public UploadPictureFinishAudioListener(SpeechVoiceUploadPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void playReady() {

    }

    @Override
    public void playEnd(int code) {
        activity.onStepTwoAudioEnd();
    }

}

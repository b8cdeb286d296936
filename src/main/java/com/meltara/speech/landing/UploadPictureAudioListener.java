/*
 * Runs when the upload-picture guide audio ends, whatever the end code. It reveals the step-two
 * text, the QR code group and the complete button, and hides the upload button. If a screenshot
 * guide exists, it shows that guide's step-two text and plays its step-two audio. It then installs
 * UploadPictureFinishAudioListener, so the next end event reaches onStepTwoAudioEnd.
 */
package com.meltara.speech.landing;

import android.view.View;

import com.meltara.speech.voicereadsdk.bean.resp.ScreenshotMantleGuide;
import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceUploadPictureActivity;

public class UploadPictureAudioListener implements IAudioListener {

    public final SpeechVoiceUploadPictureActivity activity;

    public UploadPictureAudioListener(SpeechVoiceUploadPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void playReady() {

    }

    @Override
    public void playEnd(int code) {

        activity.mUploadStepTwoText.setVisibility(View.VISIBLE);
        activity.mQRCodeGroup.setVisibility(View.VISIBLE);
        activity.mDoComplete.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the button's space in the layout, so the visible views
        // do not shift.
        activity.mDoUploadPicture.setVisibility(View.INVISIBLE);

        ScreenshotMantleGuide screenshotMantleGuide = activity.mAdDetail.getScreenshotMantleGuide();
        if (screenshotMantleGuide != null) {
            activity.mUploadStepTwoText.setText(screenshotMantleGuide.getStepTwoText());
            // 播放下一段音频
            activity.mAudioPlayer.play(screenshotMantleGuide.getStepTwoAudio());
        }

        // Installed even when no guide exists; in that case no step-two audio was started here.
        activity.mAudioPlayer.setAudioListener(new UploadPictureFinishAudioListener(activity));
    }

}

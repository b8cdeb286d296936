/*
 * Ties a screenshot-failure dialog's dismiss callback to the upload-picture activity; it only
 * stores that activity.
 */
package com.meltara.speech.landing;

import com.meltara.speech.dialog.ScreenshotFailDialog;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceUploadPictureActivity;

public class UploadPictureCallback implements ScreenshotFailDialog.DismissCallback {

    public final SpeechVoiceUploadPictureActivity activity;

    public UploadPictureCallback(SpeechVoiceUploadPictureActivity activity) {
        this.activity = activity;
    }
}

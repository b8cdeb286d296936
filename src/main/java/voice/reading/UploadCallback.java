/*
 * Handles the server's reply to a voice upload. A failure goes to the verify callback as a fail
 * code. A success stores the returned voice content on the controller and submits it for checking,
 * or reports a missing-ad error if the controller has no ad details.
 */
package voice.reading;

import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.bean.resp.UploadVoice;
import com.meltara.speech.voicereadsdk.constant.VoiceConstant;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;

import app.net.client.ApiException;
import app.net.client.BaseCallback;
import voice.read.page.VerifyResultCallback;

public class UploadCallback extends BaseCallback {

    public final VoiceRecordController controller;

    public UploadCallback(final VoiceRecordController controller) {
        this.controller = controller;
    }

    @Override
    public void onError(final ApiException apiException) {
        super.onError(apiException);
        if (controller.callback != null) {
            ((VerifyResultCallback) controller.callback).onVerifyFail(
                    apiException.code == 9000 ? 7001 : apiException.code
            );
        }
    }

    @Override
    public void onSuccess(final Object result) {
        final UploadVoice uploadVoice = (UploadVoice) result;

        // Stored before the null check, so the content stays on the controller even when the check
        // cannot be submitted.
        controller.voiceContent = uploadVoice.getVoiceContent();
        final SingleAdDetailResult adDetail = controller.adDetail;
        if (adDetail != null) {
            controller.submitVoice(adDetail, controller.voiceContent);
        } else {
            if (controller.callback != null) {
                ((VerifyResultCallback) controller.callback).onVerifyError(VoiceConstant.NET_ERROR_CODE);
            }

            if (SpeechVoiceSdk.getAdManger().getVoiceAdListener() != null) {
                SpeechVoiceSdk.getAdManger().getVoiceAdListener().onAdError(VoiceConstant.NO_AD_DETAIL);
            }
            VoiceRecordController.reportError(controller, VoiceConstant.NO_AD_DETAIL);
        }
    }
}

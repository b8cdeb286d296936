/*
 * Receives verification results from the recorder controller, where start() installs it. It shows
 * those results on the presenter's voice image and tip text.
 */
package voice.read.page;

import android.view.View;

import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceCustomVoiceImage;

import voice.reading.VerifyCallback;
import voice.step.VoiceStep;

public class VerifyResultCallback implements VerifyCallback {
    public final VoicePresenter presenter;
    public final VoiceStep.StepCallback resultCallback;

    public VerifyResultCallback(VoicePresenter voicePresenter, VoiceStep.StepCallback callback) {
        presenter = voicePresenter;
        resultCallback = callback;
    }

    /**
     * Switches the voice image from recording to verifying and disables it while a result is
     * pending.
     */
    public void showVerifyTip() {
        XlxVoiceCustomVoiceImage customVoiceImage = presenter.voiceImage;
        customVoiceImage.recordingView.setVisibility(View.INVISIBLE);
        customVoiceImage.recording = false;
        customVoiceImage.verifyingView.setVisibility(View.VISIBLE);
        customVoiceImage.setEnabled(false);
        if (presenter.tipView != null) {
            SloganVoicePresenter sloganPresenter = (SloganVoicePresenter) presenter.tipView;
            sloganPresenter.showTip("tip_verify");
        }
    }

    /**
     * Errors and failures are handled alike: showTipByType picks a tip from the code, then the
     * voice image is reset for another attempt.
     */
    public void onVerifyError(int code) {
        VoicePresenter.showTipByType(presenter, code);
        presenter.voiceImage.reset();
    }

    public void onVerifyFail(int code) {
        VoicePresenter.showTipByType(presenter, code);
        presenter.voiceImage.reset();
    }
}

/*
 * Handles the voice image's recording gestures for a presenter. A recording start stamps the
 * presenter's start time. Outside slogan mode it also lazily builds and starts the controller's
 * AudioRecorder and shows the reading tip. In both modes a start fires the countdown callback and
 * hides the countdown and the gesture guide. Finishing a recording submits the ad content in
 * slogan mode and stops recording otherwise. A denied microphone permission opens a dialog with
 * page-configured or built-in texts.
 */
package voice.read.page;

import android.app.Activity;
import android.media.AudioRecord;
import android.view.View;
import android.widget.TextView;

import com.meltara.speech.dialog.AuthSuccessListener;
import com.meltara.speech.dialog.PermissionDialog;
import com.meltara.speech.dialog.RecordAudioPermissionListener;
import com.meltara.speech.util.GuideViews;
import com.meltara.speech.voicereadsdk.bean.resp.MicPermission;
import com.meltara.speech.voicereadsdk.bean.resp.PageConfig;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceCustomVoiceImage;
import com.meltara.speech.voicereadsdk.utils.AudioRecorder;

import voice.reading.AudioErrorHandler;
import voice.reading.VerifyCallback;
import voice.reading.VoiceRecordController;

import java.util.Date;

public class VoiceRecordCallback implements XlxVoiceCustomVoiceImage.RecordListener {
    public final VoicePresenter presenter;

    public VoiceRecordCallback(VoicePresenter voicePresenter) {
        presenter = voicePresenter;
    }

    @Override // com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceCustomVoiceImage.RecordListener
    public void onRecordFinish() {
        // 录音结束
        VoicePresenter.TipView tipView = presenter.tipView;
        if (tipView != null) {
            ((SloganVoicePresenter) tipView).countDownText.setVisibility(View.VISIBLE);
        }
        if (presenter.useSlogan) {
            // In slogan mode a finished recording submits the ad content instead of stopping the
            // AudioRecorder, which that mode never started.
            presenter.recorder.submitVoice(presenter.adResult, presenter.adResult.adContent);
        } else {
            presenter.recorder.stopRecording();
        }
    }

    @Override // com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceCustomVoiceImage.RecordListener
    public void onRecordStart() {
        // 开始录音
        presenter.startTime = new Date().getTime();

        if (!presenter.useSlogan) {
            VoiceRecordController recorder = presenter.recorder;
            recorder.finished = false;
            // The AudioRecorder is created once per controller and reused by later starts.
            if (recorder.recorder == null) {
                AudioRecorder audioRecorder = new AudioRecorder(recorder.activity);
                recorder.recorder = audioRecorder;
                audioRecorder.fileName = "xlx_voice_record.pcm";
                // 16kHz、单声道、16 位 PCM
                if ((audioRecorder.minBufferSize = AudioRecord.getMinBufferSize(16000, 16, 2)) <= 0) {
                    AudioRecorder.RecordListener listener = audioRecorder.listener;
                    if (listener != null) {
                        String message = "AudioRecord is not available, minBufferSize: " + audioRecorder.minBufferSize;
                        ((AudioErrorHandler) listener).onRecordError(message);
                    }
                } else {
                    // Source 1 is MediaRecorder.AudioSource.MIC, and the rate, channel and
                    // encoding match those used to size the buffer.
                    audioRecorder.audioRecord = new AudioRecord(1, 16000, 16, 2, audioRecorder.minBufferSize);
                    audioRecorder.status = AudioRecorder.Status.STATUS_READY;
                }
                // The error handler wraps the controller and is attached whether or not the
                // AudioRecord could be built.
                recorder.recorder.listener = new AudioErrorHandler(recorder);
            }
            AudioRecorder audioRecorder = recorder.recorder;
            if (audioRecorder != null) {
                audioRecorder.start();
            }
            // The verify callback exists only after start() has wired it; its presenter then shows
            // the reading tip.
            VerifyCallback verifyCallback = recorder.callback;
            if (verifyCallback != null) {
                VoicePresenter.TipView tipView = ((VerifyResultCallback) verifyCallback).presenter.tipView;
                if (tipView != null) {
                    ((SloganVoicePresenter) tipView).showTip("tip_reading");
                }
            }
        }

        // Runs in both modes. hintView must be set, because it is used without a null check.
        if (presenter.tipView != null) {
            SloganVoicePresenter presenter2 = (SloganVoicePresenter) presenter.tipView;
            SloganVoicePresenter.CountDownCallback countDownCallback = presenter2.countDown;
            if (countDownCallback != null) {
                countDownCallback.onCountDownEnd();
            }
            presenter2.countDownText.setVisibility(View.GONE);
            GuideViews guideView = presenter2.hintView;
            guideView.gestureGuideView.setVisibility(View.INVISIBLE);
            guideView.gestureGuideView.stopAnimation();
        }
    }

    @Override // com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceCustomVoiceImage.RecordListener
    public void onPermissionDenied() {
        // 授权权限
        Activity activity = presenter.activity;
        PageConfig pageConfig = presenter.pageConfig;
        MicPermission micPermission = null;
        if (pageConfig != null) {
            micPermission = pageConfig.micPermission;
        }
        int defaultState = PermissionDialog.DEFAULT_STATE;
        // The page config supplies the dialog texts; if it or its micPermission is missing, the
        // built-in texts are used.
        if (micPermission == null) {
            micPermission = new MicPermission(
                    "麦克风授权",
                    "麦克风未授权，不能朗读语音红包 获取奖励，快去授权吧！",
                    "快去授权",
                    "不授权，不要奖励"
            );
        }

        PermissionDialog permissionDialog = new PermissionDialog(activity);
        String title = micPermission.getTitle();
        TextView textView = permissionDialog.titleView;
        // Each dialog view is null-checked, so a layout that lacks one simply skips that text.
        if (textView != null) textView.setText(title);
        String tip = micPermission.getTip();
        TextView textView2 = permissionDialog.contentText;
        if (textView2 != null) textView2.setText(tip);
        String str = micPermission.getBtn();
        TextView textView3 = permissionDialog.confirmButton;
        if (textView3 != null) textView3.setText(str);
        String cancelBtn = micPermission.getCancelBtn();
        TextView textView4 = permissionDialog.cancelButton;
        if (textView4 != null) textView4.setText(cancelBtn);
        // Confirm and cancel each get their own listener; only the confirm listener takes the
        // activity.
        permissionDialog.confirmListener = new RecordAudioPermissionListener(activity);
        permissionDialog.cancelListener = new AuthSuccessListener();
        permissionDialog.show();
    }

    @Override // com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceCustomVoiceImage.RecordListener
    public void stop() {
        // 结束录音
        if (!presenter.useSlogan) {
            presenter.recorder.stopRecording();
        }
    }
}

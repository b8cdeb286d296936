/*
 * Holds the state of one read-aloud attempt and drives its last stages: submitting the recognised
 * content for checking, ending a recording, and reporting errors. The callback, ad details,
 * recorder and voice content are public fields that AudioErrorHandler and UploadCallback read and
 * write. The finished flag lets an error be tracked and uploaded at most once per controller. A
 * passed check hands audio to the slogan presenter for playback.
 */
package voice.reading;

import android.app.Activity;

import com.meltara.speech.voicereadsdk.bean.MatchContentResultBean;
import com.meltara.speech.voicereadsdk.bean.req.UploadErrorData;
import com.meltara.speech.voicereadsdk.bean.resp.PageConfig;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.meltara.speech.voicereadsdk.utils.AudioRecorder;

import app.net.ApiManager;
import app.net.EventTracker;
import app.net.client.ApiException;
import app.net.client.BaseCallback;
import app.net.client.ParamSigner;
import app.net.AdReporter;
import voice.read.page.SloganVoicePresenter;
import voice.read.page.VerifyResultCallback;
import voice.read.page.VoicePresenter;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class VoiceRecordController {

    public VerifyCallback callback;
    public SingleAdDetailResult adDetail;
    public Activity activity;
    public AudioRecorder recorder;
    public String voiceContent;
    /**
     * Set by reportError. Once it is true, later errors still reach the ad listener but are not
     * tracked or uploaded again.
     */
    public boolean finished;

    public static void reportError(final VoiceRecordController controller, final int code) {
        if (!controller.finished) {
            controller.finished = true;
            final HashMap<String, Object> params = new HashMap<>();
            params.put("issuccess", 1);
            params.put("errorCode", code);
            EventTracker.track("reading_voice_click", params);

            // Any exception while the error data is built or sent is swallowed, including one from
            // a null adDetail, so the listener below is still notified.
            try {
                AdReporter.uploadError(
                        new UploadErrorData(
                                controller.adDetail.adId,
                                SpeechVoiceSdk.getAdManger().getVoiceConfig().getAppId(),
                                SpeechVoiceSdk.getAdManger().getAdSlot().getResourceId(),
                                SpeechVoiceSdk.getAdManger().getAdSlot().getUserId(),
                                SpeechVoiceSdk.getAdManger().getAdSlot().getMediaUserId() != null ?
                                        SpeechVoiceSdk.getAdManger().getAdSlot().getMediaUserId() : "0",
                                "" + code,
                                1
                        )
                );
            } catch (Throwable ignored) {
            }
        }

        if (SpeechVoiceSdk.getAdManger().getVoiceAdListener() != null) {
            SpeechVoiceSdk.getAdManger().getVoiceAdListener().onAdError(code);
        }
    }

    public void stopRecording() {
        if (recorder != null) {
            // Stopping before the recorder has started counts as a record error, raised through
            // the recorder's listener. Otherwise the status is set to STATUS_STOP and nothing else
            // is called here.
            if (recorder.status == AudioRecorder.Status.STATUS_NO_READY
                    || recorder.status == AudioRecorder.Status.STATUS_READY) {
                if (recorder.listener != null) {
                    ((AudioErrorHandler) recorder.listener).onRecordError("录音尚未开始");
                }
            } else {
                recorder.status = AudioRecorder.Status.STATUS_STOP;
            }
        }
    }

    public void submitVoice(final SingleAdDetailResult voiceDetail, final String voiceContent) {
        // When reached from UploadCallback, the upload step has already asked for this tip, so it
        // is requested twice in one attempt.
        if (callback != null) {
            ((VerifyResultCallback) callback).showVerifyTip();
        }

        final Map<String, Object> paramsAd = new HashMap<>();
        paramsAd.put("logId", voiceDetail.logId);
        paramsAd.put("titleId", voiceDetail.titleId);
        paramsAd.put("sloganId", voiceDetail.sloganId);
        paramsAd.put("pageId", voiceDetail.pageId);
        paramsAd.put("adId", voiceDetail.adId);
        paramsAd.put("voiceContent", voiceContent);
        // fromPage is fixed at 2 and isHelpRead at 0. ParamSigner.createCommonParams signs and
        // wraps the map before it is sent.
        paramsAd.put("fromPage", 2);
        paramsAd.put("isHelpRead", 0);
        ApiManager.Holder.INSTANCE.service.checkVoice(ParamSigner.createCommonParams(paramsAd)).enqueue(new BaseCallback() {
            @Override
            public void onError(ApiException apiException) {
                super.onError(apiException);
                int code;
                // 9000 becomes 7001, 8004 is kept, and any other code becomes 9001; for example, a
                // server code of 500 is reported as 9001.
                switch (apiException.code) {
                    case 9000:
                        code = 7001;
                        break;
                    case 8004:
                        code = 8004;
                        break;
                    default:
                        code = 9001;
                }

                // Here the error is reported before the view is told, the opposite order to the
                // failure branch of onSuccess.
                reportError(VoiceRecordController.this, code);
                ((VerifyResultCallback) callback).onVerifyFail(code);
            }

            @Override
            public void onSuccess(Object response) {
                MatchContentResultBean matchContentResultBean = (MatchContentResultBean) response;
                // An isVoiceCorrect of 0 is a failed check, reported as 9001. Any other value
                // counts as success and is tracked with issuccess 0, while error reports track
                // issuccess 1.
                if (matchContentResultBean.isVoiceCorrect == 0) {
                    ((VerifyResultCallback) callback).onVerifyFail(9001);
                    reportError(VoiceRecordController.this, 9001);
                } else {
                    String audio = matchContentResultBean.audio;
                    VerifyResultCallback resultCallback = (VerifyResultCallback) callback;
                    EventTracker.track("reading_voice_click", Collections.singletonMap("issuccess", 0));
                    VoicePresenter presenter = resultCallback.presenter;
                    PageConfig pageConfig = presenter.pageConfig;
                    // 未配置使用服务端语音时播放本地的成功提示音
                    if (pageConfig == null || !pageConfig.useServiceReadSuccessAudio) {
                        audio = "asset:///read_success_audio.mp3";
                    }
                    VoicePresenter.TipView presenterCallback = presenter.tipView;
                    // With no tip view, nothing is played and the result callback is not passed on
                    // from here.
                    if (presenterCallback != null) {
                        ((SloganVoicePresenter) presenterCallback).playSlogan(resultCallback.resultCallback, audio);
                    }
                }
            }

        });
    }
}

/*
 * Drives the read-aloud step for one ad. start() wires the voice image, the recorder and a verify
 * callback to this presenter, and playSlogan() later plays the slogan or tip audio and then
 * advances the step. The presenter is its own TipView, so tip keys reach tipText through showTip,
 * or through TipTextStyler directly. Both playback flows notify the optional VoiceFlowListener at
 * start and end. Both also cast the step callback to StepController, so it must be one.
 */
package voice.read.page;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meltara.speech.util.GuideViews;
import com.meltara.speech.util.TipTextStyler;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.media.audio.AudioPlayManager;
import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;
import com.meltara.speech.voicereadsdk.media.audio.IAudioStrategy;
import com.meltara.speech.voicereadsdk.ui.widget.CountDownTextView;
import com.meltara.speech.voicereadsdk.ui.widget.XfermodeTextView;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceCustomVoiceImage;

import voice.reading.VoiceRecordController;
import voice.step.StepController;
import voice.step.VoiceStep;

public class SloganVoicePresenter extends VoicePresenter implements VoicePresenter.TipView {
    public TextView tipText;
    public GuideViews hintView;
    public XlxVoiceCustomVoiceImage voiceImage2;
    public TextView titleText;
    public XfermodeTextView sloganText;
    public CountDownTextView countDownText;
    /**
     * Set from the same constructor argument as useSlogan, but here it only decides whether
     * start() auto-starts the voice image.
     */
    public boolean hasSlogan;
    /**
     * Optional hook that stays null until a caller assigns it; every use checks for null first.
     */
    public VoiceFlowListener flowListener;
    /**
     * VoiceRecordCallback invokes this when a recording starts, after a null check.
     */
    public CountDownCallback countDown;

    public SloganVoicePresenter(Activity activity, VoiceRecordController recorder, SingleAdDetailResult adResult, XlxVoiceCustomVoiceImage voiceImage, TextView tipText, GuideViews hintView, TextView titleText, XfermodeTextView sloganText, CountDownTextView countDownText, boolean hasSlogan) {
        super(activity, recorder, adResult, voiceImage);
        setUseSlogan(hasSlogan);
        this.tipText = tipText;
        this.hintView = hintView;
        voiceImage2 = voiceImage;
        this.titleText = titleText;
        this.sloganText = sloganText;
        this.countDownText = countDownText;
        // Registering itself as the tip view lets the shared base code and both callback classes
        // cast tipView to this class.
        setTipView(this);
        this.hasSlogan = hasSlogan;
    }

    @Override
    public void start(VoiceStep.StepCallback callback) {
        if (tipView != null) {
            SloganVoicePresenter sloganPresenter = (SloganVoicePresenter) tipView;
            sloganPresenter.showTip("tip_waiting");
        }
        // The page config read here is what showTipByType later uses for the microphone hold time.
        StepController stepController = (StepController) callback;
        pageConfig = stepController.state.page;
        // Recording gestures and verify results both route back to this presenter through these
        // two callback objects.
        voiceImage.setRecordListener(new VoiceRecordCallback(this));
        VoiceRecordController recorder = this.recorder;
        recorder.adDetail = adResult;
        recorder.callback = new VerifyResultCallback(this, callback);
        if (hasSlogan) {
            voiceImage2.autoStart();
        }
    }

    public void playSlogan(VoiceStep.StepCallback callback, String tipAudio) {
        if (flowListener != null) {
            flowListener.onFlowStart();
        }

        countDownText.setVisibility(View.GONE);
        sloganText.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the title's layout space while the slogan text takes its place.
        titleText.setVisibility(View.INVISIBLE);

        IAudioStrategy audioStrategy = AudioPlayManager.getAudioStrategy();
        if (useSlogan) {
            if (!TextUtils.isEmpty(adResult.sloganAudio)) {
                audioStrategy.setAudioListener(new IAudioListener() {
                    @Override
                    public void playReady() {
                        try {
                            TipTextStyler.applyTipStyle(tipText, adResult, "tip_success");
                            // The cast binds to getDuration() before the division, and two extra
                            // slots are added to the character count: a duration of 6000 over a
                            // 10-character adContent gives 6000 / 12 = 500 per character. Any
                            // failure here is swallowed, and highlighting still starts.
                            int duration = (int) audioStrategy.getDuration() / (adResult.adContent.length() + 2);
                            sloganText.setEachTextTime(duration);
                        } catch (Throwable ignored) {
                        }
                        sloganText.startHighlight(() -> {
                        });
                    }

                    @Override
                    public void playEnd(int code) {
                        finishSloganFlow(callback);
                    }
                });
                audioStrategy.play(adResult.sloganAudio);
            } else {
                // Without slogan audio the step still advances, after a one-second pause; new
                // Handler() needs a Looper on the calling thread.
                new Handler().postDelayed(() -> finishSloganFlow(callback), 1000L);
            }
        } else {
            // Outside slogan mode, the tip audio only starts once the highlight reports
            // completion.
            sloganText.startHighlight(() -> playTipThenFinish(tipAudio, callback, audioStrategy));
        }
    }

    /**
     * The listener is told before the controller advances, so it sees the step it was running.
     */
    private void finishSloganFlow(VoiceStep.StepCallback callback) {
        if (flowListener != null) {
            flowListener.onFlowEnd(callback);
        }
        ((StepController) callback).advance();
    }

    private void playTipThenFinish(String tipAudio, final VoiceStep.StepCallback callback, IAudioStrategy audioStrategy) {
        TipTextStyler.applyTipStyle(tipText, adResult, "tip_success");
        // Marks the voice image as verified and swaps in the completed icon before any tip audio
        // plays.
        voiceImage2.finishVerify();
        voiceImage2.iconView.setImageResource(R.drawable.xlx_voice_voice_read_complete);

        // Null or empty tip audio falls back to a one-second delay instead of playback.
        if (TextUtils.isEmpty(tipAudio)) {
            new Handler().postDelayed(() -> finishTipFlow(callback), 1000L);
        } else {
            audioStrategy.setAudioListener(new IAudioListener() {
                @Override
                public void playReady() {
                }

                @Override
                public void playEnd(int code) {
                    finishTipFlow(callback);
                }
            });
            audioStrategy.play(tipAudio);
        }
    }

    private void finishTipFlow(VoiceStep.StepCallback callback) {
        if (flowListener != null) {
            flowListener.onFlowEnd(callback);
        }
        ((StepController) callback).advance();
    }

    public void showTip(String tipKey) {
        TipTextStyler.applyTipStyle(tipText, adResult, tipKey);
    }

    public interface CountDownCallback {
        void onCountDownEnd();
    }
}

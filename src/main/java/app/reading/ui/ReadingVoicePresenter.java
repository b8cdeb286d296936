/*
 * Drives the reading-voice step: start shows an optional click guide and gives the voice image a
 * VoiceImageListener, whose server report leads to playOpenVoice. That method adjusts the skip
 * view, plays the voice while highlighting the ad text, and on play end calls showSuccess.
 * showSuccess shows the success tip, and one second later finishStep notifies the flow listener
 * and advances the controller. The audio strategy and handler are shared state used by pause,
 * resume and the delayed steps.
 */
package app.reading.ui;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meltara.speech.util.TipTextStyler;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.PageConfig;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.media.audio.AudioPlayManager;
import com.meltara.speech.voicereadsdk.media.audio.IAudioStrategy;
import com.meltara.speech.voicereadsdk.ui.widget.GestureGuideView;
import com.meltara.speech.voicereadsdk.ui.widget.XfermodeTextView;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceCustomVoiceImage;

import voice.read.page.VoiceFlowListener;
import voice.step.StepController;
import voice.step.VoiceStep;

public class ReadingVoicePresenter implements VoiceStep {
    public SingleAdDetailResult adDetail;
    public XlxVoiceCustomVoiceImage voiceImage;
    public TextView tipView;
    public XfermodeTextView contentView;
    public TextView skipView;
    public GestureGuideView guideView;
    public IAudioStrategy audioStrategy;
    public VoiceFlowListener callback;
    /**
     * VoiceImageListener reads this to decide whether a click event is tracked, and sets it back
     * to true after each record finish.
     */
    public boolean voiceEnabled = true;
    /**
     * Created with the presenter, so delayed posts run on the looper of the thread that constructs
     * it.
     */
    public Handler handler = new Handler();

    public ReadingVoicePresenter(SingleAdDetailResult adDetail,
                          XlxVoiceCustomVoiceImage voiceImage, TextView tipView,
                          XfermodeTextView contentView, TextView skipView,
                          GestureGuideView guideView) {
        this.adDetail = adDetail;
        this.voiceImage = voiceImage;
        this.tipView = tipView;
        this.contentView = contentView;
        this.skipView = skipView;
        this.guideView = guideView;
    }

    /**
     * Returns the value it stores, so a caller can set and use the flag in one expression.
     */
    public static boolean setVoiceEnabled(ReadingVoicePresenter presenter, boolean enabled) {
        presenter.voiceEnabled = enabled;
        return enabled;
    }

    @Override
    public void resume() {
        // audioStrategy is only assigned once a voice URL is played, so pause and resume do
        // nothing before that.
        if (audioStrategy != null) {
            audioStrategy.replay();
        }
    }

    @Override
    public void stop2() {
    }

    @Override
    public void pause() {
        if (audioStrategy != null) {
            audioStrategy.pause();
        }
    }

    @Override
    public void start(StepCallback c) {
        StepController ctx = (StepController) c;
        PageConfig config = ctx.state.page;

        // The click guide is shown only when the page config exists and asks for the new-user
        // guide.
        if (config != null && config.spotVoice.showNewUserGuide) {
            guideView.setVisibility(View.VISIBLE);
            GestureGuideView gv = guideView;
            gv.clickMode = true;
            gv.handView.setImageResource(R.drawable.xlx_voice_open_package_guide_click);
            gv.startGuide(true);
        }
        voiceImage.setOpenPackageModel(true);
        voiceImage.setRecordListener(new VoiceImageListener(this, c));
    }

    private void finishStep(StepCallback ctx) {
        if (callback != null) callback.onFlowEnd(ctx);
        ((StepController) ctx).advance();
    }

    public final void playOpenVoice(VoiceStep.StepCallback callback,
                              String voiceUrl) {
        if (this.callback != null) this.callback.onFlowStart();

        // Auto-open or close-for-reward keeps the skip view but makes it non-clickable, showing
        // the close tip text only when readingNoReward is 0; otherwise the skip view is removed.
        if (adDetail.hasAutomaticOpen == 1 || adDetail.hasCloseGetReward == 1) {
            if (adDetail.readingNoReward == 0) {
                String tip = adDetail.readingTips.getCloseTipsTwo();
                skipView.setText(tip);
            }
            skipView.setClickable(false);
        } else {
            skipView.setVisibility(View.GONE);
        }

        // With no voice URL, success shows after one second and the step finishes one second after
        // that, two seconds in all.
        if (TextUtils.isEmpty(voiceUrl)) {
            handler.postDelayed(() -> onDelayedFinish(callback), 1000);
        } else {
            audioStrategy = AudioPlayManager.getAudioStrategy();

            audioStrategy.setAudioListener(new com.meltara.speech.voicereadsdk.media.audio.IAudioListener() {
                @Override
                public void playReady() {
                    try {
                        // spread the voice duration over the ad text
                        int each = (int) audioStrategy.getDuration() / (adDetail.adContent.length() + 2);
                        contentView.setEachTextTime(each);
                    } catch (Throwable ignored) {
                    }
                    contentView.startHighlight(() -> {
                    });
                }

                @Override
                public void playEnd(int type) {
                    showSuccess(callback);
                }
            });
            audioStrategy.play(voiceUrl);
        }
    }

    private void onDelayedFinish(StepCallback cb) {
        showSuccess(cb);
    }

    public final void showSuccess(StepCallback cb) {
        TipTextStyler.applyTipStyle(tipView, adDetail, "tip_success");
        XlxVoiceCustomVoiceImage vi = voiceImage;
        vi.stopAnimation();
        vi.iconView.setImageResource(R.drawable.xlx_voice_voice_read_complete);
        // The one-second delay keeps the success tip and complete icon on screen before the step
        // advances.
        handler.postDelayed(() -> finishStep(cb), 1000);
    }
}

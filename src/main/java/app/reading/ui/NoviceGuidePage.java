/*
 * Novice guide that chains up to three voice clips (start, first step and second step), each
 * swapping which hint views are shown. Each clip's URL comes from the ad detail when the page
 * config asks for server audio, and otherwise from a bundled asset; an empty URL ends the chain at
 * that point. The step never holds the controller: start() calls advance() after launching the
 * guide, and pause, resume and stop2 do nothing. The clips therefore keep playing into later steps
 * until hideAll() or the voice image stops them.
 */
package app.reading.ui;

import android.text.TextUtils;
import android.view.View;

import com.meltara.speech.util.DebouncedClickListener;
import com.meltara.speech.util.GuideViews;
import com.meltara.speech.voicereadsdk.bean.resp.PageConfig;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;
import com.meltara.speech.voicereadsdk.media.audio.IAudioStrategy;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceCustomVoiceImage;

import voice.step.StepController;
import voice.step.VoiceStep;

public class NoviceGuidePage implements VoiceStep {

    public View startView;
    public View firstStepView;
    public View secondStepView;
    public View startGuideHint;
    public View firstStepHint;
    public View firstStepTip;
    public View guideTip;
    public View secondStepHint;
    public View closeButton;
    public View extraView;

    public final IAudioStrategy audioStrategy;
    public SingleAdDetailResult adDetail;

    public PageConfig pageConfig;

    public NoviceGuidePage(
            boolean isSupportStartGuide,
            boolean isSupportSecondStepGuide,
            GuideViews guideViews,
            View startGuide, View firstStepGuide, View secondStepGuide,
            View guideViewNoviceStart, View guideViewNoviceFirst,
            View firstStepTips, View secondStepTips,
            View guideViewNoviceSecond, View guideViewNoviceClose, View bgView, XlxVoiceCustomVoiceImage voiceImage,
            IAudioStrategy audioStrategy, SingleAdDetailResult advertDetail, PageConfig pageConfig) {
        this.startView = startGuide;
        this.firstStepView = firstStepGuide;
        this.secondStepView = secondStepGuide;
        this.startGuideHint = guideViewNoviceStart;
        this.firstStepHint = guideViewNoviceFirst;
        this.firstStepTip = firstStepTips;
        this.guideTip = secondStepTips;
        this.secondStepHint = guideViewNoviceSecond;
        this.closeButton = guideViewNoviceClose;
        this.extraView = bgView;
        this.audioStrategy = audioStrategy;
        this.adDetail = advertDetail;
        this.voiceImage = voiceImage;

        this.isStartGuide = isSupportStartGuide;
        this.skipNewUserCheck = isSupportSecondStepGuide;

        this.pageConfig = pageConfig;
    }

    public XlxVoiceCustomVoiceImage voiceImage;
    public boolean isStartGuide = false;
    public boolean skipNewUserCheck = false;

    @Override
    public void start(StepCallback callback) {

        // Config carried in the controller state replaces the one from the constructor, but a null
        // one leaves the constructor value in place.
        PageConfig config = ((StepController) callback).state.page;
        if (config != null) {
            pageConfig = config;
        }

        // Clears the audio listener and stops playback before hiding views, so a clip from an
        // earlier run cannot chain into the next stage.
        hideAll();

        // With skipNewUserCheck true the guide runs even when the config is missing or
        // showNewUserGuide is false; otherwise either case advances immediately without wiring any
        // listeners.
        if (!skipNewUserCheck) {
            if (pageConfig == null || !pageConfig.spotVoice.showNewUserGuide) {
                ((StepController) callback).advance();
                return;
            }
        }

        closeButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                hideAll();
            }
        });

        // Voice image events override the guide. When the voice image starts, everything is hidden
        // and only guideTip is shown, and only if the guide is enabled. Cancelling hides guideTip,
        // and completion hides everything again.
        voiceImage.voiceStateListeners.add(new XlxVoiceCustomVoiceImage.VoiceStateListener() {
            @Override
            public void onStart() {
                hideAll();

                if (pageConfig != null && pageConfig.spotVoice.showNewUserGuide) {
                    guideTip.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void stop() {

            }

            @Override
            public void onCancel() {
                guideTip.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onComplete() {
                hideAll();
            }
        });

        // The start guide takes precedence over noviceGuidance; when isStartGuide is false and
        // noviceGuidance is not 1, nothing plays.
        if (isStartGuide) {
            String audioUrl;
            if (pageConfig != null && pageConfig.useServiceGuideStartAudio) {
                audioUrl = adDetail.startGuideAudio;
            } else {
                audioUrl = "asset:///guide_start_audio.mp3";
            }
            if (!TextUtils.isEmpty(audioUrl)) {
                startView.setVisibility(View.VISIBLE);
                startGuideHint.setVisibility(View.VISIBLE);
                // The listener is attached after play(), and FirstStepAudioListener calls
                // playFirstStep() when this clip ends.
                audioStrategy.play(audioUrl);
                audioStrategy.setAudioListener(new FirstStepAudioListener(this));
            }
        } else if (pageConfig != null && pageConfig.noviceGuidance == 1) {
            playFirstStep();
        }

        ((StepController) callback).advance();
    }

    /**
     * Shows the first-step views and plays their clip. When that clip ends, the listener swaps to
     * the second-step views and plays their clip with PlayEndListener attached. If the first URL
     * is empty the start views stay as they were; if only the second is empty, the first-step
     * views stay visible.
     */
    public final void playFirstStep() {

        String audioUrl;
        if (pageConfig != null && pageConfig.useServiceGuideFirstStepAudio) {
            audioUrl = adDetail.firstStepGuideAudio;
        } else {
            audioUrl = "asset:///guide_first_step_audio.mp3";
        }
        if (!TextUtils.isEmpty(audioUrl)) {
            startView.setVisibility(View.INVISIBLE);
            startGuideHint.setVisibility(View.INVISIBLE);

            firstStepView.setVisibility(View.VISIBLE);
            firstStepHint.setVisibility(View.VISIBLE);
            firstStepTip.setVisibility(View.VISIBLE);

            audioStrategy.play(audioUrl);
            audioStrategy.setAudioListener(new IAudioListener() {

                @Override
                public void playReady() {

                }

                @Override
                public void playEnd(int code) {

                    // Same choice as the other stages: the server URL only when
                    // useServiceGuideSecondStepAudio is set, otherwise the bundled clip.
                    String audioUrl;
                    if (pageConfig != null && pageConfig.useServiceGuideSecondStepAudio) {
                        audioUrl = adDetail.secondStepGuideAudio;
                    } else {
                        audioUrl = "asset:///guide_second_step_audio.mp3";
                    }

                    if (!TextUtils.isEmpty(audioUrl)) {
                        firstStepView.setVisibility(View.INVISIBLE);
                        secondStepView.setVisibility(View.VISIBLE);
                        guideTip.setVisibility(View.VISIBLE);

                        firstStepTip.setVisibility(View.INVISIBLE);
                        secondStepHint.setVisibility(View.VISIBLE);

                        audioStrategy.play(audioUrl);
                        audioStrategy.setAudioListener(new PlayEndListener(NoviceGuidePage.this));
                    }
                }
            });
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void stop2() {
    }

    /**
     * Setting the listener to null before stop() keeps any end event raised by stopping from
     * starting the next clip; extraView is not touched here.
     */
    public void hideAll() {
        audioStrategy.setAudioListener(null);
        audioStrategy.stop();
        startView.setVisibility(View.INVISIBLE);
        firstStepView.setVisibility(View.INVISIBLE);
        secondStepView.setVisibility(View.INVISIBLE);
        startGuideHint.setVisibility(View.INVISIBLE);
        firstStepHint.setVisibility(View.INVISIBLE);
        firstStepTip.setVisibility(View.INVISIBLE);
        secondStepHint.setVisibility(View.INVISIBLE);
        guideTip.setVisibility(View.INVISIBLE);
        closeButton.setVisibility(View.INVISIBLE);
    }

}

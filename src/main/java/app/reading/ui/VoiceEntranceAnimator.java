/*
 * Entrance step of a voice sequence: it shows contentView, then flips the voice image layout in
 * around its X axis while fading fadeView in. When the set ends, the step advances its
 * StepController. If countdownEnabled is set, it then either runs a close-wait countdown that
 * reveals hiddenView when it finishes, or reveals countDownView and hiddenView at once.
 */
package app.reading.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.ui.widget.CountDownTextView;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceCustomVoiceImage;

import voice.step.AnimatorStep;
import voice.step.SequenceState;
import voice.step.StepController;
import voice.step.VoiceStep;

public class VoiceEntranceAnimator extends AnimatorStep {

    public final View contentView;
    public final boolean countdownEnabled;
    public SingleAdDetailResult adDetail;
    public View fadeView;
    public View hiddenView;
    public final CountDownTextView countDownView;
    public XlxVoiceCustomVoiceImage voiceImage;

    public VoiceEntranceAnimator(View contentView, XlxVoiceCustomVoiceImage voiceImage, View fadeView, View hiddenView, CountDownTextView countDownView, boolean countdownEnabled, int durationMs, SingleAdDetailResult adDetailResult) {
        this.contentView = contentView;
        this.voiceImage = voiceImage;
        this.fadeView = fadeView;
        this.countDownView = countDownView;
        this.countdownEnabled = countdownEnabled;
        this.hiddenView = hiddenView;
        this.adDetail = adDetailResult;
    }

    @Override
    public void start(VoiceStep.StepCallback callback) {
        // Stored before the animator runs, since onAnimationEnd uses it to advance the sequence.
        this.next = callback;
        this.setup();
        this.animator = this.createAnimator();
        this.animator.addListener(this);
        this.animator.start();
        // The callback must be a StepController; the unused getClass call throws
        // NullPointerException if its state is null.
        SequenceState adModel = ((StepController) callback).state;
        adModel.getClass();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.animator = null;
        if (this.next != null) {
            ((StepController) this.next).advance();
        }
        if (this.countdownEnabled) {
            try {
                // Example: a close wait of 5 starts a countdown from 5 whose listener reveals
                // hiddenView; a wait of 0 or no detail reveals both views immediately.
                if (this.adDetail != null && this.adDetail.readingTips.getCloseWaitSecond() > 0) {
                    this.countDownView.setOnCountDownListener(() -> this.showCloseView());
                    this.countDownView.startCountDown(this.adDetail.readingTips.getCloseWaitSecond(), null);
                } else {
                    this.countDownView.setVisibility(View.VISIBLE);
                    this.hiddenView.setVisibility(View.VISIBLE);
                }
            } catch (Throwable ignored) {
                this.countDownView.setVisibility(View.VISIBLE);
                this.hiddenView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showCloseView() {
        this.hiddenView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setup() {
        this.contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public Animator createAnimator() {
        // Set before the set starts so the layout is already edge-on when the flip begins.
        this.voiceImage.getVoiceImageLayout().setRotationX(-90.0f);

        // 翻转出现
        ObjectAnimator flipOut = ObjectAnimator.ofFloat(this.voiceImage.getVoiceImageLayout(), "rotationX", -90.0f, 0.0f);
        // The flip has no explicit duration, so it uses the animator default; the layout becomes
        // visible only as the flip starts.
        flipOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                VoiceEntranceAnimator.this.voiceImage.getVoiceImageLayout().setVisibility(View.VISIBLE);
            }
        });

        // 淡入
        this.fadeView.setAlpha(0.0f);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(this.fadeView, "alpha", 0.0f, 1.0f);
        fadeIn.setDuration(500L);

        AnimatorSet animationSet = new AnimatorSet();
        // with() runs both animations together; the set ends after the longer one, and that end
        // triggers onAnimationEnd.
        animationSet.play(flipOut).with(fadeIn);
        return animationSet;
    }
}

/*
 * Guide step that plays a voice clip while a hand view bounces down, after which the content group
 * fades in and pulses its children. The audio's end and the pulse chain's end each call finish(),
 * and the step controller advances only after both have arrived. A 20-second timeout advances the
 * step instead if they do not arrive. floatAnimator holds whichever animation is current (first
 * the hand drop, then the pulse set), so pause, resume and stop2 act on it.
 */
package app.reading.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;

import com.meltara.speech.util.DensityUtils;
import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;
import com.meltara.speech.voicereadsdk.media.audio.IAudioStrategy;

import voice.step.StepController;
import voice.step.VoiceStep;

import java.util.concurrent.atomic.AtomicBoolean;

public class GuideAudioPage implements VoiceStep {

    public Activity activity;
    public View handView;
    public IAudioStrategy audioStrategy;
    public String audioUrl;
    public ViewGroup contentGroup;

    public AtomicBoolean finished = new AtomicBoolean(false);

    public Handler handler;
    public Runnable timeoutTask;
    public StepCallback callback;
    public Animator floatAnimator;

    public GuideAudioPage(Activity activity,
                          View handView, ViewGroup contentGroup,
                          IAudioStrategy audioStrategy,
                          String audioUrl) {
        this.activity = activity;
        this.handView = handView;
        this.audioStrategy = audioStrategy;
        this.audioUrl = audioUrl;
        this.contentGroup = contentGroup;
    }

    @Override
    public void start(StepCallback callback) {
        handView.setVisibility(View.VISIBLE);
        handView.setAlpha(1);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            handView.setScaleX(1.2f);
            handView.setScaleY(1.2f);
        }

        // new Handler() binds to the calling thread's Looper, so start() needs a thread that has
        // one, normally the main thread, and the timeout runs there.
        handler = new Handler();

        this.callback = callback;
        audioStrategy.setAudioListener(new IAudioListener() {
            @Override
            public void playReady() {

            }

            @Override
            public void playEnd(int playCount) {
                finish();
            }
        });

        scheduleTimeout();
        audioStrategy.play(audioUrl);

        float originalY = handView.getTranslationY();
        // The hand drops 60 dp from where it stands, and BounceInterpolator makes it bounce at the
        // bottom over 500 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(handView, "translationY", originalY, originalY + DensityUtils.dpToPx(60f));
        floatAnimator = animator;

        animator.setDuration(500);
        animator.setInterpolator(new BounceInterpolator());
        animator.addListener(new ChildBounceListener(this));
        animator.start();
    }

    /**
     * Setting the flag first makes the following finish() see true and advance at once, without
     * waiting for a second completion.
     */
    private void onTimeout() {
        finished.set(true);
        finish();
    }

    /**
     * Posts only when no task is held, so repeated calls never stack timeouts; resume() clears the
     * field so that a later pause can arm a fresh one.
     */
    public final void scheduleTimeout() {
        if (timeoutTask == null) {
            timeoutTask = () -> onTimeout();
            handler.postDelayed(timeoutTask, 20000);
        }
    }

    // 第二次调用（音频结束、动画结束或超时）时才进入下一步
    public final void finish() {
        if (finished.getAndSet(true)) {
            handler.removeCallbacks(timeoutTask);
            ((StepController) callback).advance();
            finished.set(false);
        }
    }

    @Override
    public void pause() {
        audioStrategy.pause();
        if (floatAnimator != null) {
            floatAnimator.pause();
        }
        // Ensures a timeout is pending while paused: the one from start() if the step was never
        // resumed, otherwise a fresh 20 seconds.
        scheduleTimeout();
    }

    @Override
    public void resume() {
        audioStrategy.replay();
        if (floatAnimator != null) {
            floatAnimator.resume();
        }

        if (timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
            timeoutTask = null;
        }
    }

    @Override
    public void stop2() {
        // Detaching the listener before stop() keeps any end callback raised by stopping from
        // reaching finish().
        audioStrategy.setAudioListener(null);
        audioStrategy.stop();
        if (handler != null && timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
            timeoutTask = null;
        }
        if (floatAnimator != null) {
            // Listeners are removed before cancel() because Android's cancel also delivers
            // onAnimationEnd, which would otherwise start the pulse chain or call finish().
            floatAnimator.removeAllListeners();
            floatAnimator.cancel();
        }
    }

}

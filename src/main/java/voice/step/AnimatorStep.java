/*
 * Runs a step as an animation. start keeps the continuation, lets the subclass prepare and build
 * the animator, then advances the sequence when the animation ends. pause, resume and stop act on
 * the running animator and do nothing once it is gone.
 */
package voice.step;

import android.animation.Animator;

public abstract class AnimatorStep implements VoiceStep, Animator.AnimatorListener {

    public Animator animator;
    public VoiceStep.StepCallback next;

    @Override
    public void start(final VoiceStep.StepCallback callback) {
        this.next = callback;
        setup();
        animator = createAnimator();
        animator.addListener(this);
        animator.start();
    }

    public abstract void setup();

    public abstract Animator createAnimator();

    @Override
    public void pause() {
        if (animator != null) {
            animator.pause();
        }
    }

    @Override
    public void resume() {
        if (animator != null) {
            animator.resume();
        }
    }

    @Override
    public void stop2() {
        if (animator != null) {
            // Listeners are removed before cancel, because cancelling also fires onAnimationEnd,
            // which would otherwise advance to the next step after a stop.
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public void onAnimationStart(final Animator animation) {
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        // Cleared first, so pause, resume and stop do nothing once the animation has ended.
        this.animator = null;
        if (next != null) {
            ((StepController) next).advance();
        }
    }

    @Override
    public void onAnimationCancel(final Animator animation) {

    }

    @Override
    public void onAnimationRepeat(final Animator animation) {

    }
}

package www.lxs.dkrd.view.custom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A ring that fills clockwise: {@link #start} runs it from 0 up to a maximum over a time and tells
 * the listener each step and the end; {@link #pause()}, {@link #resume(long)} and {@link #stop()}
 * hold, continue and drop a run.
 */
public class CircularProgressView extends View {

    /** What a run tells: each new percent, and that the ring is full. */
    public interface OnProgressEndListener {
        default void onProgressChanged(int percent) {
        }

        default void onProgressEnd() {
        }
    }

    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;
    private int max = 100;
    private ValueAnimator animator;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float width = 3 * getResources().getDisplayMetrics().density;
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(width);
        track.setColor(Color.parseColor("#33FFFFFF"));
        arc.setStyle(Paint.Style.STROKE);
        arc.setStrokeWidth(width);
        arc.setStrokeCap(Paint.Cap.ROUND);
        arc.setColor(Color.parseColor("#FFC107"));
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /** Runs the ring from 0 to max over duration ms. */
    public void start(int max, int duration, final OnProgressEndListener listener) {
        stop();
        this.max = max;
        final ValueAnimator run = ValueAnimator.ofInt(0, max);
        run.setDuration(Math.max(duration, 0));
        run.setInterpolator(new LinearInterpolator());
        run.addUpdateListener(a -> {
            int value = (Integer) a.getAnimatedValue();
            if (value != progress) {
                setProgress(value);
                if (listener != null) {
                    listener.onProgressChanged(value * 100 / Math.max(this.max, 1));
                }
            }
        });
        run.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && animator == run) {
                    animator = null;
                    if (listener != null) {
                        listener.onProgressEnd();
                    }
                }
            }
        });
        animator = run;
        run.start();
    }

    /** How far (ms) the run has gone. */
    public long getCurrentPlayTime() {
        return animator == null ? 0 : animator.getCurrentPlayTime();
    }

    public void pause() {
        if (animator != null) {
            animator.pause();
        }
    }

    /** Goes on with the run from this point (ms). */
    public void resume(long playTime) {
        if (animator != null) {
            animator.setCurrentPlayTime(playTime);
            animator.resume();
        }
    }

    /** Drops the run where it is; its listener hears no end. */
    public void stop() {
        ValueAnimator run = animator;
        animator = null;
        if (run != null) {
            run.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = arc.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(bounds, track);
        canvas.drawArc(bounds, -90, 360f * progress / Math.max(max, 1), false, arc);
    }
}

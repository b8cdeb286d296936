package com.jd.ad.sdk.core.express.splash;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jd.ad.sdk.R;
import com.jd.ad.sdk.splash.SkipListener;

/** The splash's skip button: shows the seconds left, counts down once a second, skips on a tap. */
public class JadRectangleSkipView extends TextView {

    private int remaining;
    private SkipListener listener;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining--;
            if (remaining <= 0) {
                stop();
                listener.onCountdownEnd();
                return;
            }
            show();
            postDelayed(this, 1000);
        }
    };

    public JadRectangleSkipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(int skipTime, final SkipListener skipListener) {
        stop();
        listener = skipListener;
        remaining = skipTime;
        setVisibility(VISIBLE);
        show();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSkip();
                }
            }
        });
        postDelayed(tick, 1000);
    }

    /** Pauses the countdown. */
    public void stop() {
        removeCallbacks(tick);
    }

    /** Goes on counting down from where stop() left it. */
    public void resume() {
        removeCallbacks(tick);
        if (listener != null && remaining > 0) {
            postDelayed(tick, 1000);
        }
    }

    /**
     * A tick posted while on a window waits in the window's queue, which only this view can
     * still reach as it leaves (its parent's detach listener comes after): the host moving the ad
     * to its own container would count down twice as fast.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    private void show() {
        setText(getContext().getString(R.string.jad_skip_countdown, remaining));
    }
}

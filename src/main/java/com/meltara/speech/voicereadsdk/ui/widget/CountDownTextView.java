package com.meltara.speech.voicereadsdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Counts whole seconds down in its own text ("5s", or the given format with the seconds), hides
 * itself at zero and tells its listener.
 */
public class CountDownTextView extends TextView {

    public interface OnCountDownListener {
        void onCountDownFinish();
    }

    private OnCountDownListener listener;
    private int remaining;
    private String format;
    private final Runnable tick = this::tick;

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCountDownListener(OnCountDownListener listener) {
        this.listener = listener;
    }

    /** @param format a format with one {@code %d} for the seconds left; null shows "Ns". */
    public void startCountDown(int seconds, String format) {
        this.format = format == null ? "%ds" : format;
        remaining = seconds;
        removeCallbacks(tick);
        setVisibility(View.VISIBLE);
        tick();
    }

    private void tick() {
        if (remaining <= 0) {
            setVisibility(View.GONE);
            if (listener != null) {
                listener.onCountDownFinish();
            }
            return;
        }
        setText(String.format(format, remaining--));
        postDelayed(tick, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(tick);
    }
}

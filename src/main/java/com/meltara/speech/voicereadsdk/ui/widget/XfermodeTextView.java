package com.meltara.speech.voicereadsdk.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text that lights up character by character, one every {@link #setEachTextTime} ms, as the
 * voice reading it goes on; then tells its listener.
 */
public class XfermodeTextView extends TextView {

    public interface HighlightListener {
        void onHighlightEnd();
    }

    private int eachTextTime = 100;
    private ValueAnimator animator;

    public XfermodeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEachTextTime(int eachTextTime) {
        this.eachTextTime = eachTextTime;
    }

    public void startHighlight(final HighlightListener listener) {
        if (animator != null) {
            animator.cancel();
        }
        final CharSequence text = getText().toString();
        animator = ValueAnimator.ofInt(0, text.length());
        animator.setDuration((long) eachTextTime * text.length());
        animator.addUpdateListener(a -> {
            SpannableString lit = new SpannableString(text);
            lit.setSpan(new ForegroundColorSpan(Color.parseColor("#FFE556")), 0, (Integer) a.getAnimatedValue(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(lit);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onHighlightEnd();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
    }
}

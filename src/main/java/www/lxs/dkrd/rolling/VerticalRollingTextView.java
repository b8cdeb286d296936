package www.lxs.dkrd.rolling;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

/**
 * A one-line text that rolls upwards through its adapter's lines, one every few seconds, and starts
 * over after the last.
 */
public class VerticalRollingTextView extends TextView {

    /** How long each line stays, in ms. */
    private static final long INTERVAL = 3000L;

    private RollingAdapter adapter;
    private int position;
    private boolean rolling;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!rolling || adapter == null || adapter.getCount() == 0) {
                return;
            }
            position = (position + 1) % adapter.getCount();
            show(true);
            postDelayed(this, INTERVAL);
        }
    };

    public VerticalRollingTextView(Context context) {
        super(context);
    }

    public VerticalRollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the lines and shows the first one, without starting to roll. */
    public void setDataSetAdapterQuiet(RollingAdapter adapter) {
        this.adapter = adapter;
        position = 0;
        show(false);
    }

    public void startRolling() {
        if (rolling) {
            return;
        }
        rolling = true;
        postDelayed(next, INTERVAL);
    }

    public void stopRolling() {
        rolling = false;
        removeCallbacks(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopRolling();
        super.onDetachedFromWindow();
    }

    private void show(boolean animate) {
        if (adapter == null || adapter.getCount() == 0) {
            setText("");
            return;
        }
        setText(adapter.getText(adapter.getItem(position)));
        if (animate) {
            TranslateAnimation in = new TranslateAnimation(0, 0, getHeight(), 0);
            in.setDuration(300L);
            startAnimation(in);
        }
    }
}

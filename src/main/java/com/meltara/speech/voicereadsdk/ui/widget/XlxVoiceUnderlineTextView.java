package com.meltara.speech.voicereadsdk.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text that underlines one range of its characters and strikes another through, each on one
 * line (the experience guide's task requirements).
 */
public class XlxVoiceUnderlineTextView extends TextView {

    /** Characters [start, end) of the text. */
    public static class TextRange {
        public final int start;
        public final int end;

        public TextRange(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }

    public TextRange underLinePoint;
    public TextRange strikeThruPoint;
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XlxVoiceUnderlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setUnderLinePoint(TextRange range) {
        underLinePoint = range;
        invalidate();
    }

    public void setStrikeThruPoint(TextRange range) {
        strikeThruPoint = range;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLine(canvas, underLinePoint, true);
        drawLine(canvas, strikeThruPoint, false);
    }

    private void drawLine(Canvas canvas, TextRange range, boolean under) {
        Layout layout = getLayout();
        if (range == null || layout == null || range.start < 0 || range.end > getText().length()) {
            return;
        }
        int line = layout.getLineForOffset(range.start);
        float y = getTotalPaddingTop() + (under ? layout.getLineBottom(line) - linePaint.getStrokeWidth() : (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f);
        linePaint.setColor(getCurrentTextColor());
        canvas.drawLine(getTotalPaddingLeft() + layout.getPrimaryHorizontal(range.start), y,
                getTotalPaddingLeft() + layout.getPrimaryHorizontal(range.end), y, linePaint);
    }
}

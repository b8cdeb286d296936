/*
 * View that fills a circle centred in its bounds, drawn with an anti-aliased paint whose colour is
 * set through setColor.
 */
package com.meltara.speech.circle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class CircleView extends View {

    public Paint paint;

    public CircleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    /**
     * The radius is half the measured width, so in a 100x60 view the circle is 100 wide and
     * extends past the top and bottom edges.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 画实心圆
        canvas.drawCircle(getMeasuredWidth() / 2f, getMeasuredHeight() / 2f, getMeasuredWidth() / 2f, paint);
    }

    /**
     * Stores the colour in the paint and calls invalidate, which schedules a redraw with the new
     * colour.
     */
    public void setColor(int red) {
        paint.setColor(red);
        invalidate();
    }
}

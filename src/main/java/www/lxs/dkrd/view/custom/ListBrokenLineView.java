/*
 * Draws a line chart of integer values over a row of text labels, shading the area above the line,
 * and shows the value of a tapped column with a short rising animation. onDraw shades the
 * background, moves the origin to the left end of the baseline, then calls drawBrokenLine,
 * drawAxis, drawLabels and drawSelectedValue in that order, so later layers paint over earlier
 * ones. Chart y values are negative upward from the baseline, and labels sit at positive y below
 * it. Each draw method recomputes the shared stepWidth, stepHeight and totalHeight from the canvas
 * size before using them. onTouchEvent maps the touch x to a column, stores it in selectedIndex,
 * starts the animation of animOffset, and reports the index through CheckCallback; the next onDraw
 * reads both fields.
 */
package www.lxs.dkrd.view.custom;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class ListBrokenLineView extends View {

    // 最大段数
    private int segmentCount = 0;
    // 最大行数
    private int rowCount = 11;
    // 网格行高
    private int stepHeight = 0;
    // 网格列宽
    private int stepWidth = 0;
    // 折线总高度
    private int totalHeight = 0;
    // 底部标签数组
    private String[] labels;
    // 折线值
    private int[] values;
    // 底部标签
    private String[] labelBuffer = new String[11];
    // 最大值
    private int maxValue = 40000;
    // 白色
    private int textColor = 0xffffffff;
    // 折线颜色
    private int lineColor = 0xffa98dff;
    // 圆点颜色
    private int pointColor = 0xffa98dff;
    // 点击的偏移
    private float animOffset = 0;
    // 目标偏移
    private float targetOffset = 0;
    // 选中的索引
    private int selectedIndex = -1;

    /**
     * Created once in initPaints and shared by all draw methods; textPaint's color is changed by
     * several of them, so each sets it right before drawing text.
     */
    private Paint axisPaint;
    private Paint gridPaint;
    private Paint textPaint;
    private Paint linePaint;
    private Paint pointPaint;
    /**
     * Translucent black fill used for every shaded area, both the background strips and the area
     * above the line.
     */
    private Paint backgroundPaint;

    private Rect textBounds = new Rect();
    private ListBrokenLineView.CheckCallback checkCall;

    /**
     * Concrete no-op class; a caller subclasses it and overrides call, which receives the column
     * index chosen by a touch.
     */
    public static class CheckCallback {
        public void call(int index) {
        }
    }

    public ListBrokenLineView(Context context) {
        this(context, null);
    }

    public ListBrokenLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListBrokenLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Fills everything between the top of the canvas and the line, one column at a time: a
     * rectangle down to the higher endpoint of the segment, plus a triangle that reaches down to
     * the lower endpoint along the sloped line.
     */
    private void drawBrokenLine(Canvas canvas) {
        // 网格列宽
        stepWidth = (canvas.getWidth() - dpToPx(50)) / segmentCount;
        // 实际总高度
        int totalActualHeight = canvas.getHeight() - dpToPx(20);
        // 网格行高
        stepHeight = totalActualHeight / rowCount;
        // 折线总高度
        totalHeight = (rowCount - 1) * stepHeight;
        // The first point is moved right by this inset and the last one left by it, matching
        // offsetForIndex and the points drawn in drawLabels.
        float redundant = dpToPx(3);
        for (int i = 0; i < values.length; i++) {
            // Integer scaling: with maxValue 40000 and totalHeight 500, a value of 20000 gives
            // -(20000*500/40000) = -250; values at or above maxValue are pinned to the top row.
            float top = values[i] >= maxValue ? -totalHeight : -(values[i] * totalHeight / maxValue);
            if (i < values.length - 1) {
                float left = (stepWidth * i) + (i == 0 ? redundant : 0);
                float right = (stepWidth * (i + 1) - (i == values.length - 2 ? redundant : 0));
                // Takes the smaller y, which is the higher of the two endpoints, so the rectangle
                // stops above both points and the triangle covers the rest.
                float nextTop = -(values[i + 1] * totalHeight / maxValue) > top ? top : -(values[i + 1] * totalHeight / maxValue);
                canvas.drawRect(left, -canvas.getHeight(), right, nextTop, backgroundPaint);
                canvas.drawRect(0, -100, 0, 0, backgroundPaint);
                // Triangle between the higher endpoint's level and the segment: if the current
                // point is higher, the corner is at the next column; otherwise it is straight
                // below the current point.
                Path clipPath = new Path();
                float step = values[i + 1] >= maxValue ? -totalHeight : -(values[i + 1] * totalHeight / maxValue);
                clipPath.moveTo((stepWidth * i) + offsetForIndex(redundant, i), top);
                if (top < step) {
                    clipPath.lineTo((stepWidth * (i + 1)) + offsetForIndex(redundant, (i + 1)), top);
                } else {
                    clipPath.lineTo((stepWidth * i) + offsetForIndex(redundant, i), step);
                }
                clipPath.lineTo((stepWidth * (i + 1)) + offsetForIndex(redundant, (i + 1)), step);
                clipPath.close();
                canvas.drawPath(clipPath, backgroundPaint);
            }
            // After the last point, shades the whole strip from that column to the right edge.
            if (i == values.length - 1) {
                canvas.drawRect((stepWidth * i) - redundant, -canvas.getHeight(), canvas.getWidth(), 0, backgroundPaint);
            }
        }
    }

    /**
     * Draws the solid baseline across all columns and, once values exist, a dashed reference line
     * six rows up with the text labelStep + "W" near the right edge.
     */
    private void drawAxis(Canvas canvas) {
        // 网格列宽
        stepWidth = (canvas.getWidth() - dpToPx(35)) / segmentCount;
        // 网格行高
        stepHeight = (canvas.getHeight() - dpToPx(20)) / rowCount;

        Path axisPath = new Path();
        axisPath.moveTo(0, 0);
        axisPath.lineTo(stepWidth * segmentCount, 0);
        canvas.drawPath(axisPath, axisPaint);

        if (values != null) {
            textPaint.setColor(Color.parseColor("#e1fed0"));
            String text = labelStep + "W";
            // Measures only the first two characters; half their height is added to the baseline
            // so the text is centered on the dashed line.
            textPaint.getTextBounds(text, 0, 2, textBounds);
            Path gridPath = new Path();
            gridPath.moveTo(0, -6 * stepHeight);
            gridPath.lineTo(stepWidth * segmentCount, -6 * stepHeight);
            canvas.drawPath(gridPath, gridPaint);
            canvas.drawText(text, canvas.getWidth() - dpToPx(33), (-6 * stepHeight) + textBounds.height() / 2, textPaint);
        }
    }

    /**
     * Draws the polyline with a dot on each value, then the labels under the baseline; the first
     * and last points use the same insets as drawBrokenLine, and the last dot gets a larger
     * radius.
     */
    private void drawLabels(Canvas canvas) {
        stepWidth = (canvas.getWidth() - dpToPx(50)) / segmentCount;
        int totalActualHeight = canvas.getHeight() - dpToPx(20);
        stepHeight = totalActualHeight / rowCount;
        totalHeight = (rowCount - 1) * stepHeight;
        float redundant = dpToPx(2);
        if (values != null) {
            Path brokenPath = new Path();
            for (int i = 0; i < values.length; i++) {
                if (i == values.length - 1) {
                    redundant = dpToPx(3);
                }
                float top = values[i] >= maxValue ? -totalHeight : -(values[i] * totalHeight / maxValue);
                if (i == 0) {
                    brokenPath.moveTo(stepWidth * i + redundant, top);
                } else if (i == values.length - 1) {
                    brokenPath.lineTo(stepWidth * i - redundant, top);
                } else {
                    brokenPath.lineTo(stepWidth * i, top);
                }
                // The path grows each pass and is stroked again every time, so earlier segments
                // are painted more than once.
                canvas.drawPath(brokenPath, linePaint);
                // Despite its name, yPos holds the horizontal center of the dot.
                float yPos = 0;
                if (i == 0) {
                    yPos = redundant;
                } else if (i == values.length - 1) {
                    yPos = stepWidth * i - redundant;
                } else {
                    yPos = (stepWidth * i);
                }
                canvas.drawCircle(yPos, top, redundant, pointPaint);
            }
        }

        // Labels start dimmed; once a column is selected, the selected label and the last label
        // are drawn in textColor.
        textPaint.setColor(0x4dffffff);
        redundant = dpToPx(2);
        float yLabelBaseLine = -1;
        for (int i = 0; i < labels.length; i++) {
            if (i == labels.length - 1) {
                redundant = dpToPx(3);
            }
            if (selectedIndex > -1) {
                if (i == labels.length - 1 || i == selectedIndex) {
                    textPaint.setColor(textColor);
                } else {
                    textPaint.setColor(0x4dffffff);
                }
            }
            textPaint.getTextBounds(labels[i], 0, labels[i].length(), textBounds);
            if (yLabelBaseLine == -1) {
                // Computed once from the first label: (35dp - h) / 2 + h centers text of height h
                // in a 35dp band below the baseline.
                yLabelBaseLine = (dpToPx(35) - textBounds.height()) / 2 + textBounds.height();
            }
            // The first label is left-aligned at x 0; the others are centered on their column, and
            // the last is also moved left by 3dp.
            canvas.drawText(labels[i], i == 0 ? 0 : (stepWidth * (i)) - (i == labels.length - 1 ? redundant : 0) - textBounds.width() / 2, yLabelBaseLine, textPaint);
        }
    }

    /**
     * Expects selectedIndex to be a valid index into values; onDraw only calls it when
     * selectedIndex is above -1.
     */
    private void drawSelectedValue(Canvas canvas) {
        if (values != null) {
            textPaint.setColor(0x80ffffff);
            stepWidth = (canvas.getWidth() - dpToPx(50)) / segmentCount;
            String text = String.valueOf(values[selectedIndex]);
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            canvas.drawText(text,
                    selectedIndex == 0 ? 0 : selectedIndex * stepWidth - textBounds.width() / 2 - dpToPx(1),
                    animOffset,
                    textPaint);
            // The vertical dashed line from the baseline up to the text is skipped when there are
            // exactly 7 values.
            if (values.length != 7) {
                Path path = new Path();
                path.moveTo(selectedIndex * stepWidth + offsetForIndex(dpToPx(3), selectedIndex), 0);
                path.lineTo(selectedIndex * stepWidth + offsetForIndex(dpToPx(3), selectedIndex), animOffset + dpToPx(2));
                canvas.drawPath(path, gridPaint);
            }
        }
    }

    /**
     * Moves animOffset from half of targetOffset to targetOffset over 300 ms, with easing in and
     * out. For example, with a targetOffset of -300 the text rises from -150 to -300, and each
     * frame is rounded and triggers a redraw.
     */
    private void startAnimation() {
        ValueAnimator xValue = ValueAnimator.ofFloat(targetOffset / 2, targetOffset);
        xValue.addUpdateListener(animation -> {
            animOffset = Math.round((float) animation.getAnimatedValue());
            postInvalidate();
        });
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setDuration(300);
        animatorSet.playTogether(xValue);
        animatorSet.start();
    }

    /**
     * Inset for a point's x: shifts the first point right, shifts the last point left, and leaves
     * the others in place.
     */
    private float offsetForIndex(float offset, int index) {
        if (index == 0) {
            return offset;
        }
        if (index == values.length - 1) {
            return -offset;
        }
        return 0;
    }

    private void initPaints() {
        axisPaint = new Paint();
        axisPaint.setAntiAlias(true);
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setColor(0x33ffffff);
        axisPaint.setStrokeWidth(dpToPx(1));

        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(0x33ffffff);
        gridPaint.setStrokeWidth(dpToPx(1));
        gridPaint.setPathEffect(new DashPathEffect(new float[]{3, 3}, 0));


        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setFakeBoldText(false);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(dpToPx(12));

        linePaint = new Paint();
        linePaint.setColor(lineColor);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dpToPx(1));

        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setColor(pointColor);

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(Color.parseColor("#26000000"));
        backgroundPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Rounds half up: 3dp at density 2.75 gives (int) (8.25 + 0.5) = 8 px.
     */
    public int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Combined with "W" to make the label on the dashed reference line.
     */
    private int labelStep = 1;

    /**
     * With values, shades only the left 13dp strip and the label band under the baseline; without
     * values, shades everything except the bottom 10dp.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (labels != null) {
            if (values != null) {
                canvas.drawRect(0, 0, dpToPx(13), canvas.getHeight() - dpToPx(36), backgroundPaint);
                canvas.drawRect(0, canvas.getHeight() - dpToPx(36), canvas.getWidth(), canvas.getHeight() - dpToPx(10), backgroundPaint);
            } else {
                canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight() - dpToPx(10), backgroundPaint);
            }
            // Origin moves 10dp in from the left and 36dp up from the bottom; every later
            // coordinate is relative to this point.
            canvas.translate(dpToPx(10), canvas.getHeight() - dpToPx(36));
            if (values != null) {
                drawBrokenLine(canvas);
            }
            drawAxis(canvas);
            drawLabels(canvas);
            if (selectedIndex > -1) {
                drawSelectedValue(canvas);
            }
        }
    }

    /**
     * Maps touch x to a column using a width of (viewWidth - 60dp) / segmentCount and a 10dp left
     * margin, then scans from the last column down to find the first one whose start lies left of
     * the touch. Example: with a column width of 100 px and 10dp = 20 px, x = 250 gives 230, and
     * 230 > 200 selects index 2. A touch past the last column selects the last label.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        if (labels == null || segmentCount == 0) {
            return false;
        }
        // Needed because the scan below never matches when x - 10dp is not positive, so a touch in
        // the margin would otherwise leave the old selection.
        if (x <= dpToPx(10)) {
            selectedIndex = 0;
        }
        int columnWidth = (getWidth() - dpToPx(60)) / segmentCount;
        if (x < labels.length * columnWidth + dpToPx(10)) {
            for (int i = labels.length - 1; i >= 0; i--) {
                if (x - dpToPx(10) > i * columnWidth) {
                    selectedIndex = i;
                    break;
                }
            }
        } else {
            selectedIndex = labels.length - 1;
        }
        if (selectedIndex > -1 && values != null) {
            String text = String.valueOf(values[selectedIndex]);
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            // Relative to the translated origin (height - 36dp), this puts the text baseline 6dp
            // plus the text height below the view's top, so the number ends near the top edge.
            targetOffset = -getHeight() + dpToPx(42) + textBounds.height();
            startAnimation();
        }
        if (checkCall != null) {
            checkCall.call(selectedIndex);
        }
        // Leaves the event unconsumed, so later events of the same gesture are normally not
        // delivered here and each new press selects again.
        return false;
    }

    public void setCheckCall(ListBrokenLineView.CheckCallback callback) {
        this.checkCall = callback;
    }
}

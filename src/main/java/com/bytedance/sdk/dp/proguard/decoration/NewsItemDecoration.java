package com.bytedance.sdk.dp.proguard.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider lines between the rows of the news list, with optional side padding and optional lines
 * before the first and after the last row.
 */
public class NewsItemDecoration extends RecyclerView.ItemDecoration {
    private final int height;
    private final int topSpace;
    private final int bottomSpace;
    private final Paint paint = new Paint();
    private int leftPadding;
    private int rightPadding;
    private boolean showFirstDivider = true;
    private boolean showLastDivider = true;

    public NewsItemDecoration(int height) {
        this(height, 0, 0);
    }

    /** A divider of the height with extra space above and below it. */
    public NewsItemDecoration(int height, int topSpace, int bottomSpace) {
        this.height = height;
        this.topSpace = topSpace;
        this.bottomSpace = bottomSpace;
        paint.setColor(0);
    }

    public void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
    }

    public void setRightPadding(int rightPadding) {
        this.rightPadding = rightPadding;
    }

    public void setDividerColor(int color) {
        paint.setColor(color);
    }

    public void setShowFirstDivider(boolean show) {
        showFirstDivider = show;
    }

    public void setShowLastDivider(boolean show) {
        showLastDivider = show;
    }

    private boolean hasDivider(int position, int count) {
        return position >= 0 && (position < count - 1 || showLastDivider);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == 0 && showFirstDivider) {
            outRect.top = height;
        }
        if (hasDivider(position, state.getItemCount())) {
            outRect.bottom = topSpace + height + bottomSpace;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft() + leftPadding;
        int right = parent.getWidth() - parent.getPaddingRight() - rightPadding;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == 0 && showFirstDivider) {
                canvas.drawRect(left, child.getTop() - height, right, child.getTop(), paint);
            }
            if (hasDivider(position, state.getItemCount())) {
                int top = child.getBottom() + topSpace;
                canvas.drawRect(left, top, right, top + height, paint);
            }
        }
    }
}

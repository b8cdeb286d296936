package com.meltara.speech.voicereadsdk.ui.widget;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Reward items (its children) flying along paths: each child is centred on its point in
 * {@link #points}, which the path animation moves; the children show when the animation starts
 * and hide at its end, and {@link #animatorListener} hears the end once per group.
 */
public class XlxVoiceRewardView extends ViewGroup {

    public Animator.AnimatorListener animatorListener;
    public final List<Point> points = new ArrayList<>();

    public XlxVoiceRewardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            updateItem(i);
        }
    }

    /** Puts item {@code index} with its centre on its current point. */
    public void updateItem(int index) {
        View child = getChildAt(index);
        if (child == null || index >= points.size()) {
            return;
        }
        Point point = points.get(index);
        int left = point.x - child.getMeasuredWidth() / 2;
        int top = point.y - child.getMeasuredHeight() / 2;
        child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
    }
}

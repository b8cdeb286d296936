package com.meltara.speech.widget;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

/**
 * Takes every touch of a list, so the user can't scroll it; the code still can.
 */
public class ScrollBlocker implements RecyclerView.OnItemTouchListener {

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        return true;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}

/*
 * Turns a RecyclerView into a one-page-at-a-time pager and controls touch on it. setupPagerView
 * records in a static flag whether swiping is allowed, and bindTouchHandler reads that flag later.
 * So bindTouchHandler must run after setupPagerView, and the flag applies to all pagers at once.
 * The view's LinearLayoutManager is replaced by DelegatingLayoutManager, which keeps the original
 * for accessibility and focus handling and gives smooth scrolls a fixed deceleration time.
 */
package com.meltara.speech.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.meltara.speech.widget.ScrollBlocker;
import com.meltara.speech.voicereadsdk.ui.widget.indicator.PageIndicatorView;

import voice.sdk.core.view.TouchState;

import java.lang.reflect.Field;

public class RecyclerViewUtils {
    /**
     * Shared by every pager; the last setupPagerView call wins.
     */
    public static boolean touchEnabled;

    @SuppressLint("ClickableViewAccessibility")
    public static void setupPagerView(Context context, RecyclerView view, PageIndicatorView indicatorView, boolean swipeEnabled) {
        touchEnabled = swipeEnabled;
        try {
            // With swiping off, the indicator is hidden and both touch paths are blocked: the item
            // touch listener, and a view touch listener that consumes every event.
            if (!swipeEnabled) {
                if (indicatorView != null) {
                    indicatorView.setVisibility(View.INVISIBLE);
                }
                view.addOnItemTouchListener(new ScrollBlocker());
                view.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
            }
            // Snaps to a single page after each fling or drag.
            new PagerSnapHelper().attachToRecyclerView(view);
            view.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // The view must already have a LinearLayoutManager; any other type fails this cast.
            LinearLayoutManager originalLayoutManager = (LinearLayoutManager) view.getLayoutManager();

            // 用代理 LayoutManager 替换原来的，再通过反射把原 LayoutManager 的 mRecyclerView 指回当前 RecyclerView
            DelegatingLayoutManager delegatingLayoutManager = new DelegatingLayoutManager(context, originalLayoutManager);
            view.setLayoutManager(delegatingLayoutManager);
            Field declaredField = RecyclerView.LayoutManager.class.getDeclaredField("mRecyclerView");
            declaredField.setAccessible(true);
            // The original manager is no longer attached, so its mRecyclerView field is set by
            // reflection for the delegated accessibility and focus calls. If the field is missing
            // or inaccessible, the stack trace is printed and the view keeps the new manager
            // without this link.
            declaredField.set(originalLayoutManager, view);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public static void bindTouchHandler(RecyclerView recyclerView, final TouchState touchState) {
        // Does nothing when swiping was disabled in setupPagerView.
        if (!touchEnabled) {
            return;
        }
        recyclerView.setOnTouchListener((v, event) -> handleTouch(touchState, v, event));
    }

    public static boolean handleTouch(TouchState touchState, View v, MotionEvent event) {
        // 是否手指按下的事件
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A finger down clears allowScroll on the shared TouchState.
            touchState.allowScroll = false;
        }
        // Returning false leaves the event to the RecyclerView, so scrolling still works.
        return false;
    }


    /**
     * Takes the wrapped manager's orientation, not reversed, and sends accessibility and
     * child-rectangle requests to that manager.
     */
    public static class DelegatingLayoutManager extends LinearLayoutManager {
        public final RecyclerView.LayoutManager delegate;

        public DelegatingLayoutManager(Context context, LinearLayoutManager layoutManager) {
            super(context, layoutManager.getOrientation(), false);
            delegate = layoutManager;
        }

        @Override
        public void onInitializeAccessibilityNodeInfo(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, @NonNull AccessibilityNodeInfoCompat info) {
            delegate.onInitializeAccessibilityNodeInfo(recycler, state, info);
        }

        @Override
        public boolean performAccessibilityAction(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, int action, @Nullable Bundle args) {
            return delegate.performAccessibilityAction(recycler, state, action, args);
        }

        @Override
        public boolean requestChildRectangleOnScreen(@NonNull RecyclerView parent, @NonNull View child, @NonNull Rect rect, boolean immediate, boolean focusedChildVisible) {
            // Forwarding this call lets the wrapped manager decide how the view scrolls to reveal
            // a focused child.
            return delegate.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
            // Every scroll decelerates for 800 × 0.6644 = 531.52 ms, truncated to 531, whatever
            // the distance dx.
            RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                @Override
                public int calculateTimeForDeceleration(int dx) {
                    // 固定的减速时间
                    return (int) (800L * 0.6644);
                }
            };
            smoothScroller.setTargetPosition(position);
            // startSmoothScroll belongs to this manager, so the scroll runs on the view it is
            // attached to.
            startSmoothScroll(smoothScroller);
        }
    }
}

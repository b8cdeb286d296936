package com.bytedance.sdk.dp.proguard.ad;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.dp.host.core.view.DrawBaseAdapter;

/**
 * One page of the draw feed: inflates its layout, binds its item, and follows the page's life:
 * selected (shown), paused and resumed with the widget, deselected (stopped) and released.
 */
abstract class DrawItemHolder<T> extends DrawBaseAdapter.DrawBaseHolder {
    private T boundItem;
    private int boundPosition;
    private boolean viewCreated;

    /** The layout id, or a View, of the page. */
    protected abstract Object getLayoutId();

    protected abstract void onViewCreated(T item, int position, @NonNull View view);

    protected abstract void onBindItem(boolean lastViewCreated, T item, int position, @NonNull View view);

    @SuppressWarnings("unchecked")
    @Override
    protected View createView(ViewGroup parent, Object data, int position) {
        Object layout = getLayoutId();
        View view = layout instanceof View ? (View) layout
                : LayoutInflater.from(parent.getContext()).inflate((Integer) layout, parent, false);
        boundItem = (T) data;
        boundPosition = position;
        onViewCreated(boundItem, position, view);
        viewCreated = true;
        return view;
    }

    /** Binds the page's item; the first bind after the view was made says so. */
    void bind() {
        onBindItem(viewCreated, boundItem, boundPosition, itemView);
        viewCreated = false;
    }

    protected void onRelease() {
    }

    public void onShow() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onResume() {
    }

    void onSelected() {
        onShow();
    }

    void onDeselected(boolean dataChanging) {
        onStop();
    }

    void pause() {
        onPause();
    }

    void resume() {
        onResume();
    }
}

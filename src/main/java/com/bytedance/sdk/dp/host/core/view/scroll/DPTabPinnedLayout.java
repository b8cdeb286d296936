package com.bytedance.sdk.dp.host.core.view.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The user home's column: the header over the tabs, which stay pinned above their pages. */
public class DPTabPinnedLayout extends LinearLayout {
    private ScrollListener scrollListener;

    public interface ScrollListener {
        void onScroll(int scrollY);
    }

    public DPTabPinnedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setScrollListener(ScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScroll(t);
        }
    }
}

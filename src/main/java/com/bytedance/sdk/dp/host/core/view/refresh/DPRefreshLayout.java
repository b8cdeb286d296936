package com.bytedance.sdk.dp.host.core.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Wraps a list: pulling down at its top refreshes, pulling up at its end loads more. The refresh
 * view shows above the list while refreshing and the load view below it while loading.
 */
public class DPRefreshLayout extends LinearLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadListener {
        void onLoad();
    }

    private OnRefreshListener refreshListener;
    private OnLoadListener loadListener;
    private View refreshView;
    private View loadView;
    private boolean refreshing;
    private boolean loading;
    private boolean needRequestDisallowIntercept;
    private float downY;
    private final int threshold;

    public DPRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        threshold = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        loadListener = listener;
    }

    public void setNeedRequestDisallowIntercept(boolean need) {
        needRequestDisallowIntercept = need;
    }

    public void setRefreshView(View view) {
        if (refreshView != null) {
            removeView(refreshView);
        }
        refreshView = view;
        view.setVisibility(refreshing ? VISIBLE : GONE);
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLoadView(View view) {
        if (loadView != null) {
            removeView(loadView);
        }
        loadView = view;
        view.setVisibility(loading ? VISIBLE : GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (refreshView != null) {
            refreshView.setVisibility(refreshing ? VISIBLE : GONE);
        }
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        if (loadView != null) {
            loadView.setVisibility(loading ? VISIBLE : GONE);
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != refreshView && child != loadView) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (needRequestDisallowIntercept && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        View content = content();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && content != null) {
            float dy = event.getY() - downY;
            return (dy > threshold && !content.canScrollVertically(-1) && refreshListener != null)
                    || (dy < -threshold && !content.canScrollVertically(1) && loadListener != null);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = event.getY() - downY;
            if (dy > threshold && !refreshing && !loading && refreshListener != null) {
                setRefreshing(true);
                refreshListener.onRefresh();
            } else if (dy < -threshold && !loading && !refreshing && loadListener != null) {
                setLoading(true);
                loadListener.onLoad();
            }
        }
        return true;
    }
}

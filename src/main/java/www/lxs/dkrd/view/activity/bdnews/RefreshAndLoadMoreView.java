package www.lxs.dkrd.view.activity.bdnews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * A list that asks for more when a scroll stops at its end, and for a refresh when it is pulled
 * down at its top; {@link #stopLoading()} ends either.
 */
public class RefreshAndLoadMoreView extends FrameLayout {

    public interface LoadAndRefreshListener {
        void onLoadMore();

        void onRefresh();
    }

    private final ListView listView;
    private LoadAndRefreshListener listener;
    private boolean refreshing;
    private boolean loadingMore;
    private float pullStart = -1;

    public RefreshAndLoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                int total = view.getCount();
                if (scrollState == SCROLL_STATE_IDLE && total > 0 && view.getLastVisiblePosition() >= total - 1
                        && !loadingMore && !refreshing && listener != null) {
                    loadingMore = true;
                    listener.onLoadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
            }
        });
    }

    public void setLoadAndRefreshListener(LoadAndRefreshListener listener) {
        this.listener = listener;
    }

    public ListView getListView() {
        return listView;
    }

    /** A pull-down refresh is under way. */
    public boolean isRefreshing() {
        return refreshing;
    }

    public void stopLoading() {
        refreshing = false;
        loadingMore = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean atTop = listView.getChildCount() == 0
                || (listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() >= 0);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pullStart = atTop ? event.getY() : -1;
        } else if (event.getAction() == MotionEvent.ACTION_UP && pullStart >= 0
                && event.getY() - pullStart > 80 * getResources().getDisplayMetrics().density
                && !refreshing && listener != null) {
            refreshing = true;
            listener.onRefresh();
        }
        return super.dispatchTouchEvent(event);
    }
}

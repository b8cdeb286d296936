package www.lxs.dkrd.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A {@link PullToRefreshBase} around a ListView. With scroll loading on, a scroll that stops on the
 * last row asks for the next page while there is more data; the footer tells when there is no more.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {

    private TextView footer;
    private boolean hasMoreData = true;
    private String noMoreMessage = "没有更多了";

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        listView.setOnScrollListener(this);
        return listView;
    }

    @Override
    public void setScrollLoadEnabled(boolean enabled) {
        super.setScrollLoadEnabled(enabled);
        if (enabled && footer == null) {
            footer = new TextView(getContext());
            footer.setGravity(Gravity.CENTER);
            footer.setPadding(0, 30, 0, 30);
            getRefreshableView().addFooterView(footer, null, false);
            showFooter();
        }
    }

    /** The footer's text once no more data follows. */
    public void setHasMoreDataMsg(String message) {
        noMoreMessage = message;
        showFooter();
    }

    public void setHasMoreData(boolean hasMore) {
        hasMoreData = hasMore;
        showFooter();
    }

    @Override
    public void onLoadFinished(boolean hasMore, boolean refreshed) {
        super.onLoadFinished(hasMore, refreshed);
        setHasMoreData(hasMore);
    }

    private void showFooter() {
        if (footer != null) {
            footer.setText(hasMoreData ? "加载中..." : noMoreMessage);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // a scroll that came to rest on the last row asks for the next page
        if (isScrollLoadEnabled() && hasMoreData && scrollState != SCROLL_STATE_TOUCH_SCROLL
                && view.getCount() > 0 && view.getLastVisiblePosition() >= view.getCount() - 1) {
            loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
    }
}

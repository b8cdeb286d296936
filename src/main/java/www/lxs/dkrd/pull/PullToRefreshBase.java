package www.lxs.dkrd.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A layout around one refreshable view (a list, ...) that tells its {@link OnRefreshListener}
 * when the user asks for fresh data (pull down) or for more (pull up, or scrolling to the end when
 * scroll loading is on). The owner reports each load's end through {@link #onLoadFinished}.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Told when the user asks for data. */
    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    protected OnRefreshListener<T> refreshListener;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled = true;
    private boolean scrollLoadEnabled;
    protected boolean loading;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        refreshListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setPullLoadEnabled(boolean enabled) {
        pullLoadEnabled = enabled;
    }

    public void setScrollLoadEnabled(boolean enabled) {
        scrollLoadEnabled = enabled;
    }

    public boolean isPullRefreshEnabled() {
        return pullRefreshEnabled;
    }

    public boolean isPullLoadEnabled() {
        return pullLoadEnabled;
    }

    public boolean isScrollLoadEnabled() {
        return scrollLoadEnabled;
    }

    /** Asks the listener for the next page, unless a load is running. */
    protected void loadMore() {
        if (!loading && refreshListener != null) {
            loading = true;
            refreshListener.onPullUpToRefresh(this);
        }
    }

    /** The owner's load ended: more pages may follow or not; refreshed says whether it was a refresh. */
    public void onLoadFinished(boolean hasMoreData, boolean refreshed) {
        loading = false;
    }
}

package com.bytedance.sdk.dp.host.core.view.rv;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore when the list is scrolled down to within the preload threshold of its end,
 * onUserScroll when the user starts dragging and onScrollTop when it comes to rest at the top.
 */
public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    protected int getPreloadThreshold() {
        return 0;
    }

    protected void onLoadMore() {
    }

    protected void onUserScroll() {
    }

    protected void onScrollTop() {
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            onUserScroll();
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(-1)) {
            onScrollTop();
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (dy <= 0 || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (manager.findLastVisibleItemPosition() >= manager.getItemCount() - 1 - getPreloadThreshold()) {
            onLoadMore();
        }
    }
}

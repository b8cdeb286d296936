package com.bytedance.sdk.dp.proguard.news;

import android.view.View;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.feed.FeedData;
import com.bytedance.sdk.dp.host.act.DPNewsDetailActivity;
import com.bytedance.sdk.dp.internal.ad.AdSlotParams;
import com.bytedance.sdk.dp.proguard.item.ItemBinder;
import com.bytedance.sdk.dp.proguard.item.ItemViewHolder;

/**
 * A row of the news feed: binds its item into the row's views and opens the item when clicked.
 */
public abstract class BaseNewsItemHolder<T> extends ItemBinder<T> {
    protected T feedData;
    protected DPWidgetNewsParams params;
    protected String category;
    protected NewsFeedAdapter.NewsFeedCallback callback;
    protected AdSlotParams adInfo;
    protected boolean bound;

    public BaseNewsItemHolder(T data) {
        super(data);
        this.feedData = data;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setParams(DPWidgetNewsParams params) {
        this.params = params;
    }

    public void setCallback(NewsFeedAdapter.NewsFeedCallback callback) {
        this.callback = callback;
    }

    public void setAdInfo(AdSlotParams adInfo) {
        this.adInfo = adInfo;
    }

    public void adjustMargins(View view) {
    }

    public abstract void bindHolder(ItemViewHolder holder);

    public void handleItemClick(ItemViewHolder holder, int position) {
    }

    public void onRefresh(int position) {
    }

    /** The list shows no favourite count; the item keeps the new count. */
    public void updateFavorCount(int count) {
    }

    @Override
    public void bind(ItemViewHolder holder) {
        adjustMargins(holder.itemView);
        bindHolder(holder);
        bound = true;
    }

    @Override
    public void onItemClick(ItemViewHolder holder, int position) {
        handleItemClick(holder, position);
    }

    @Override
    public void onViewRecycled(ItemViewHolder holder) {
        super.onViewRecycled(holder);
        bound = false;
    }

    protected void openDetail(String category, DPWidgetNewsParams params, FeedData feed) {
        if (callback != null && callback.getActivity() != null) {
            DPNewsDetailActivity.open(callback.getActivity(), feed, params, category);
        }
    }

    /** Videos open in the same detail page, which plays what the article page holds. */
    protected void openBigVideo(DPWidgetNewsParams params, FeedData feed) {
        openDetail(category, params, feed);
    }
}

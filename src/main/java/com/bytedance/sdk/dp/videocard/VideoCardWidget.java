package com.bytedance.sdk.dp.videocard;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.a.queue.Event;
import com.bytedance.sdk.dp.a.queue.EventBus;
import com.bytedance.sdk.dp.a.queue.EventListener;
import com.bytedance.sdk.dp.core.net.ApiCallback;
import com.bytedance.sdk.dp.feed.FeedData;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.internal.event.DislikeEvent;
import com.bytedance.sdk.dp.internal.model.EmptyFeedData;
import com.bytedance.sdk.dp.internal.model.FooterData;
import com.bytedance.sdk.dp.internal.model.HeaderData;
import com.bytedance.sdk.dp.model.CursorResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The video-card strip: a header, one card per video of the feed and a footer, side by side; a
 * tapped card plays the strip's videos in the draw page from there, a disliked one leaves.
 */
public class VideoCardWidget extends Fragment implements IDPWidget, VideoCardAdapter.ItemCallback, EventListener {
    private DPWidgetVideoCardParams params;
    private String category;
    private int cardType;
    private final List<Object> items = new ArrayList<>();
    private VideoCardAdapter adapter;

    void setData(DPWidgetVideoCardParams params, String category, int cardType, List<FeedData> feeds) {
        this.params = params;
        this.category = category;
        this.cardType = cardType;
        setFeeds(feeds);
    }

    private void setFeeds(List<FeedData> feeds) {
        items.clear();
        items.add(new HeaderData());
        if (feeds == null || feeds.isEmpty()) {
            items.add(new EmptyFeedData());
        } else {
            items.addAll(feeds);
            items.add(new FooterData());
        }
        if (adapter != null) {
            adapter.setItems(new ArrayList<>(items));
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new VideoCardAdapter(params, list, cardType, category, this);
        list.setAdapter(adapter);
        adapter.setItems(new ArrayList<>(items));
        EventBus.getInstance().register(this);
        return list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onItemClick(int position) {
        if (!(items.get(position) instanceof FeedData)) {
            return;
        }
        List<FeedData> videos = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof FeedData) {
                videos.add((FeedData) item);
            }
        }
        DPDrawPlayActivity.launch(videos, null, videos.indexOf(items.get(position)), null, null);
    }

    @Override
    public void onItemRemove(Object item, int position) {
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            adapter.setItems(new ArrayList<>(items));
        }
    }

    @Override
    public void onItemDequeued(Event event) {
        if (event instanceof DislikeEvent && items.remove(((DislikeEvent) event).getFeed()) && adapter != null) {
            adapter.setItems(new ArrayList<>(items));
        }
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void destroy() {
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void refresh() {
        AdLoader.fetch(category, new ApiCallback<CursorResponse>() {
            @Override
            public void onSuccess(CursorResponse response) {
                setFeeds(response.getItemList());
            }

            @Override
            public void onError(int code, String message, @Nullable CursorResponse response) {
            }
        });
    }

    @Override
    public void scrollToTop() {
        if (getView() != null) {
            ((RecyclerView) getView()).scrollToPosition(0);
        }
    }
}

package com.bytedance.sdk.dp.internal.grid;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.core.ad.AdActionListener;
import com.bytedance.sdk.dp.feed.FeedData;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.core.base.BasePresenter;
import com.bytedance.sdk.dp.host.core.base.MvpFragment;

import java.util.ArrayList;
import java.util.List;

import www.lxs.dkrd.R;

/**
 * The video grid widget: two columns of the video feed (with the ad cells the presenter places),
 * the next page loaded at the end; a long press plays the videos in the draw page from there.
 */
public class GridFragment extends MvpFragment implements GridView {
    /** The feed category of the grid. */
    static final String CATEGORY = "video";
    private DPWidgetGridParams params;
    private GridAdapter adapter;
    private final List<Object> items = new ArrayList<>();

    public void setParams(DPWidgetGridParams params) {
        this.params = params;
    }

    private GridPresenter grid() {
        return (GridPresenter) presenter;
    }

    @Override
    protected BasePresenter createPresenter() {
        GridPresenter presenter = new GridPresenter();
        presenter.setParams(params, CATEGORY);
        presenter.setAdModel(new AdActionListener(params.mDrawAdCodeId));
        return presenter;
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_frag_grid;
    }

    @Override
    protected void initView(@NonNull View view) {
        RecyclerView list = view.findViewById(R.id.ttdp_grid_recycler_view);
        list.setLayoutManager(new GridLayoutManager(view.getContext(), 2));
        adapter = new GridAdapter(view.getContext(), (anchor, position, feed) -> play(feed), params, list,
                new AdActionListener(params.mDrawAdCodeId), CATEGORY);
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (!view.canScrollVertically(1)) {
                    grid().loadMore(false);
                }
            }
        });
    }

    @Override
    protected void onCreated() {
        grid().refresh(false);
    }

    private void play(FeedData feed) {
        List<FeedData> videos = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof FeedData) {
                videos.add((FeedData) item);
            }
        }
        if (feed != null) {
            DPDrawPlayActivity.launch(videos, null, videos.indexOf(feed), null, null);
        }
    }

    @Override
    public void onDataLoaded(int code, boolean refresh, boolean hasMore, List list) {
        if (code != 0 || list == null) {
            return;
        }
        if (refresh) {
            items.clear();
        }
        for (Object item : list) {
            items.add(item);
        }
        adapter.setItems(new ArrayList<>(items));
    }

    @Override
    public void refresh() {
        grid().refresh(false);
    }
}

package com.bytedance.sdk.dp.userhome;

import android.arch.lifecycle.Observer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.feed.FeedData;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.core.base.BaseFragment2;
import com.bytedance.sdk.dp.host.core.base.BaseViewModel;
import com.bytedance.sdk.dp.host.core.buhomepage.viewmodel.DPHomePageViewModel;
import com.bytedance.sdk.dp.proguard.profile.DrawBaseAdapter;
import com.bytedance.sdk.dp.proguard.profile.FavoriteVideoAdapter;

import java.util.List;

import www.lxs.dkrd.R;

/**
 * The user's favourite videos in three columns, the next page loaded at the end; a tapped video
 * plays in the draw page from there.
 */
public class MyFavoriteFragment extends BaseFragment2<DPHomePageViewModel, DPWidgetUserProfileParam> {
    private RecyclerView recyclerView;
    private FavoriteVideoAdapter adapter;
    private boolean isEmbedded;
    private String sourcePage;
    private boolean hasMore;
    private boolean refreshPending;

    public MyFavoriteFragment() {
    }

    MyFavoriteFragment(boolean isEmbedded, String sourcePage) {
        this.isEmbedded = isEmbedded;
        this.sourcePage = sourcePage;
    }

    /** The home page logs the enter event for its tabs. */
    void markRefreshPending() {
        refreshPending = true;
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_frag_basic_recycler_view;
    }

    @Override
    protected void initView(@NonNull View rootView) {
        recyclerView = findView(R.id.ttdp_favorite_video_recycler_view);
        final GridLayoutManager layoutManager = new GridLayoutManager(rootView.getContext(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getItemViewType(position) == DrawBaseAdapter.TYPE_ITEM ? 1 : 3;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FavoriteVideoAdapter(viewModel, widgetParam, extraParams);
        if (isEmbedded) {
            adapter.enableEmbeddedMode();
        }
        adapter.setOnJumpClickListener(v -> {
            if (TextUtils.equals(sourcePage, "fromDrawFragment")) {
                goBack();
            } else {
                DPDrawPlayActivity.launch(null, null, null, widgetParam.mScene, widgetParam.mIDPDrawListener, null,
                        widgetParam.mDisableLuckView);
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && hasMore
                        && layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                    viewModel.loadFavorites(false);
                }
            }
        });
    }

    @Override
    protected void initData() {
        viewModel.favoriteData.observe(getLifecycleOwner(), new Observer<BaseViewModel.Result<List<FeedData>>>() {
            @Override
            public void onChanged(@Nullable BaseViewModel.Result<List<FeedData>> result) {
                if (result == null || result.getStatus() == BaseViewModel.Status.FAILED) {
                    return;
                }
                if (result.getExtra() instanceof Boolean) {
                    hasMore = (Boolean) result.getExtra();
                }
                adapter.addData(result.getData());
            }
        });
        viewModel.loadFavorites(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!refreshPending) {
            FavoriteEventLogger.logEnterPage(widgetParam, TextUtils.equals(sourcePage, "fromDrawFragment"), "my_like", extraParams);
        }
    }
}

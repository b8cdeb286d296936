package com.bytedance.sdk.dp.proguard.ad;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.core.net.ApiCallback;
import com.bytedance.sdk.dp.feed.AdData;
import com.bytedance.sdk.dp.feed.FeedData;
import com.bytedance.sdk.dp.host.core.base.BaseFragment;
import com.bytedance.sdk.dp.model.CursorResponse;
import com.bytedance.sdk.dp.net.feedback.FeedApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import www.lxs.dkrd.R;

/**
 * The draw widget: a pager of full-screen short-video pages fed from the video feed (or given
 * videos), one page current at a time; it pauses the current page when the widget is hidden, asks
 * for the next page of the feed when the user nears the end, and lays the ad's overlay over an ad
 * page.
 */
public class DrawFragment extends BaseFragment implements DrawAdAdapter.AdapterCallback {
    /** The feed category of the short-video channel. */
    static final String CATEGORY = "hotsoon_video";
    private DPWidgetDrawParams params;
    private ViewPager pager;
    private DrawAdAdapter adapter;
    private long cursor;
    private boolean loading;
    private final long pageTimestamp = System.currentTimeMillis();
    private List<FeedData> items;
    private int startPosition;

    public void setParams(DPWidgetDrawParams params) {
        this.params = params;
    }

    /** Shows these videos from {@code position} instead of the feed. */
    public void setItems(List<FeedData> items, int position) {
        this.items = items;
        this.startPosition = position;
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_frag_draw;
    }

    @Override
    protected void initView(@NonNull View view) {
        pager = view.findViewById(R.id.ttdp_draw_pager);
        adapter = new DrawAdAdapter(view.getContext(), null) {
            @Override
            protected void bindHolder(DrawItemHolder holder, Object data, int position, boolean hasMore) {
                holder.bind();
            }
        };
        adapter.setDrawParams(params);
        adapter.setCallback(this);
        adapter.setPageSource(CATEGORY);
        adapter.setPageId(String.valueOf(pageTimestamp));
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPage(position);
                if (items == null && position >= adapter.getCount() - 2) {
                    load();
                }
            }
        });
    }

    @Override
    protected void onCreated() {
        if (items == null) {
            load();
            return;
        }
        adapter.appendData(new ArrayList<Object>(items));
        pager.setCurrentItem(startPosition, false);
        pager.post(() -> selectPage(pager.getCurrentItem()));
    }

    private void selectPage(int position) {
        adapter.onPageSelected(position, (DrawItemHolder) adapter.getHolder(position), !isPageShowing());
    }

    private void load() {
        if (loading) {
            return;
        }
        loading = true;
        if (params.mListener != null) {
            params.mListener.onDPRequestStart(null);
        }
        FeedApi.requestFeed(CATEGORY, cursor, 0, 0, new ApiCallback<CursorResponse>() {
            @Override
            public void onSuccess(CursorResponse response) {
                loading = false;
                List<FeedData> items = response.getItemList();
                cursor = parseCursor(response.getCursor(), cursor);
                boolean first = adapter.getCount() == 0;
                adapter.appendData(items);
                if (params.mListener != null) {
                    List<Map<String, Object>> list = new ArrayList<>();
                    for (FeedData item : items) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("group_id", item.getGroupId());
                        map.put("title", item.getTitle());
                        list.add(map);
                    }
                    params.mListener.onDPRequestSuccess(list);
                }
                if (first && pager != null) {
                    pager.post(() -> selectPage(pager.getCurrentItem()));
                }
            }

            @Override
            public void onError(int code, String msg, CursorResponse response) {
                loading = false;
                if (params.mListener != null) {
                    params.mListener.onDPRequestFail(code, msg, null);
                }
            }
        });
    }

    private static long parseCursor(String value, long fallback) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    @Override
    protected void onShow() {
        adapter.resumeCurrentHolder();
    }

    @Override
    protected void onHide() {
        adapter.pauseCurrentHolder();
    }

    @Override
    public void refresh() {
        cursor = 0;
        adapter.refreshData(new ArrayList<>(), null);
        load();
    }

    @Override
    public void scrollToTop() {
        if (pager != null) {
            pager.setCurrentItem(0, false);
        }
    }

    @Override
    public void destroy() {
        if (adapter != null) {
            adapter.refreshData(new ArrayList<>(), null);
        }
    }

    @Override
    public String getCodeId() {
        return params.mAdCodeId;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public int getPageMode() {
        return params.mDrawContentType;
    }

    @Override
    public long getPageTimestamp() {
        return pageTimestamp;
    }

    @Override
    public DrawVideoController getVideoController() {
        return null;
    }

    @Override
    public void onItemRemoved(Object param) {
        int index = adapter.getData().indexOf(param);
        if (index >= 0) {
            adapter.removeItem(index);
        }
    }

    @Override
    public void onAdViewBound(View container, FeedData feed) {
        ViewGroup frame = (ViewGroup) container;
        frame.removeAllViews();
        if (feed.getAdData() == null) {
            return;
        }
        View overlay = LayoutInflater.from(frame.getContext()).inflate(R.layout.ttdp_draw_ad_overlay, frame, true);
        DrawAdHolder holder = new DrawAdHolderFactory(feed.getAdData().getStyle(), overlay, feed.getAdData()).createHolder();
        if (holder != null) {
            holder.bindView();
        }
        frame.setTag(holder);
    }

    @Override
    public void onAdLongClick(View container, FeedData feed) {
    }

    @Override
    public void onAdDisplayed(View container, FeedData feed) {
        if (container.getTag() instanceof DrawAdHolder) {
            ((DrawAdHolder) container.getTag()).onProgress(0, 0);
        }
    }

    @Override
    public void onTargetClicked(AdData adData) {
    }

    @Override
    public void onFullscreenChanged(boolean bFullscreen) {
    }

    @Override
    public void onLoadingChanged(boolean bLoading) {
    }

    @Override
    public void onDataChanged() {
    }

    @Override
    public String getItemTitle(FeedData feed) {
        return feed.getTitle();
    }
}

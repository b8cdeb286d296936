package com.bytedance.sdk.dp.proguard.ad;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.core.ad.AdActionListener;
import com.bytedance.sdk.dp.feed.FeedData;

import www.lxs.dkrd.R;

/**
 * An ad page of the draw feed: an empty frame that the page's callback fills with the ad's view
 * when bound, and reports as displayed when the page is shown.
 */
class DrawAdCardHolder extends DrawItemHolder<Object> {
    protected final int containerWidth;
    protected final AdActionListener clickListener;
    protected final DrawAdAdapter.AdapterCallback callback;
    protected final DPWidgetDrawParams drawParams;
    private ViewGroup adFrame;
    private Object item;

    DrawAdCardHolder(int containerWidth, AdActionListener clickListener, DrawAdAdapter.AdapterCallback callback,
                     DPWidgetDrawParams drawParams) {
        this.containerWidth = containerWidth;
        this.clickListener = clickListener;
        this.callback = callback;
        this.drawParams = drawParams;
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_item_draw_ad;
    }

    @Override
    protected void onViewCreated(Object item, int position, @NonNull View view) {
        adFrame = view.findViewById(R.id.ttdp_draw_item_ad_frame);
    }

    @Override
    protected void onBindItem(boolean lastViewCreated, Object item, int position, @NonNull View view) {
        this.item = item;
        if (item instanceof FeedData && callback != null) {
            callback.onAdViewBound(adFrame, (FeedData) item);
        }
    }

    @Override
    public void onShow() {
        if (item instanceof FeedData && callback != null) {
            callback.onAdDisplayed(adFrame, (FeedData) item);
        }
    }

    @Override
    protected void onRelease() {
        if (adFrame != null) {
            adFrame.removeAllViews();
        }
    }
}

/*
 * Shows an ad in the grid slots that GridPresenter reserves with ReservedItem placeholders.
 * GridAdapter passes in the RecyclerView, item listener and ad model before any binding.
 * getLayoutId needs the RecyclerView to inflate and size the cell. bindItem asks AdStrategy for
 * the delegate matching the ad model, starts it through loadAd and moves its view into the cell's
 * frame. Of the ad callbacks, only a click reaches the item listener.
 */
package com.bytedance.sdk.dp.internal.grid;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import www.lxs.dkrd.R;
import com.bytedance.sdk.dp.core.ad.AdActionListener;
import com.bytedance.sdk.dp.internal.ad.AdHolderDelegate;
import com.bytedance.sdk.dp.internal.ad.AdStrategy;
import com.bytedance.sdk.dp.feed.ReservedItem;
import com.bytedance.sdk.dp.proguard.delegate.ItemDelegate;
import com.bytedance.sdk.dp.proguard.delegate.ItemViewHolder;

class GridAdHolder extends ItemDelegate {
    private GridAdapter.ItemListener listener;
    private AdActionListener adModel;
    protected RecyclerView recyclerView;

    /**
     * Showing the ad needs an Activity. It is taken from the item view's context, or else from the
     * RecyclerView's context. With neither, or with a null delegate or holder, nothing is shown.
     */
    private void loadAd(final ItemViewHolder itemViewHolder, AdHolderDelegate adDelegate, final int position) {
        if (adDelegate == null || itemViewHolder == null) {
            return;
        }

        Activity activity = null;
        if (itemViewHolder.itemView.getContext() instanceof Activity) {
            activity = (Activity) itemViewHolder.itemView.getContext();
        }
        if (activity == null) {
            if (recyclerView != null && recyclerView.getContext() != null && recyclerView.getContext() instanceof Activity) {
                activity = (Activity) recyclerView.getContext();
            }
        }

        if (activity == null) {
            return;
        }

        adDelegate.show(activity, new AdHolderDelegate.Listener() {
            @Override
            public void onAdShown() {

            }

            @Override
            public void onAdClicked() {
                // Only the click reaches the item listener, and it passes a null anchor and a null
                // feed, so the listener must accept both.
                if (GridAdHolder.this.listener != null) {
                    GridAdHolder.this.listener.onAdClick(null, position, null);
                }
            }

            @Override
            public void onAdError(int code, String message) {

            }
        });
    }

    @Override
    public Object getLayoutId() {
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.ttdp_item_grid_ad, recyclerView, false);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            int width = recyclerView.getWidth();
            if (width > 0) {
                lp.width = GridNormalHolder.halve(width);
                lp.height = GridNormalHolder.coverHeight(width);
            }
            view.setLayoutParams(lp);
        }
        return view;
    }

    @Override
    public void bindItem(ItemViewHolder itemViewHolder, Object o, int position) {
        FrameLayout adContainer = (FrameLayout) itemViewHolder.findView(R.id.ttdp_grid_item_ad_frame);

        // With no delegate for the current ad model, the frame keeps whatever it held from an
        // earlier bind.
        AdHolderDelegate adDelegate = AdStrategy.getInstance().getDelegate(adModel);
        if (adDelegate == null) {
            return;
        }
        loadAd(itemViewHolder, adDelegate, position);

        View adView = adDelegate.getView();
        if (adView != null) {
            // The frame is cleared first so that a recycled holder does not end up holding an
            // earlier ad view next to the new one.
            adContainer.removeAllViews();
            FrameLayout.LayoutParams layoutParams;
            // The ad view keeps its own size if it already has layout params, and otherwise wraps
            // its content. Either way it is centered in the frame.
            if (adView.getLayoutParams() == null) {
                layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                layoutParams = new FrameLayout.LayoutParams(adView.getLayoutParams());
            }
            layoutParams.gravity = Gravity.CENTER;
            adContainer.addView(adView, layoutParams);
        }
    }

    @Override
    public boolean canHandle(Object o, int position) {
        // Only the ReservedItem placeholders inserted by GridPresenter come here; feed items go to
        // the other delegate.
        return o instanceof ReservedItem;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setListener(GridAdapter.ItemListener listener) {
        this.listener = listener;
    }

    public void setAdModel(AdActionListener adModel) {
        this.adModel = adModel;
    }
}

/*
 * Grid RecyclerView adapter that picks one of two delegate pairs by card style. Style 2 uses
 * GridVideoHolder and GridCardHolder, and any other style uses GridNormalHolder and GridAdHolder.
 * The constructor creates the pair, then gives each holder the item listener, RecyclerView,
 * category and ad model. updateParams later changes the category and ad model on the same pair.
 */
package com.bytedance.sdk.dp.internal.grid;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.core.ad.AdActionListener;
import com.bytedance.sdk.dp.feed.FeedData;
import com.bytedance.sdk.dp.proguard.adapter.MultiTypeAdapter;
import com.bytedance.sdk.dp.proguard.delegate.ItemDelegate;

import java.util.ArrayList;
import java.util.List;

class GridAdapter extends MultiTypeAdapter {
    private final DPWidgetGridParams params;

    private GridNormalHolder normalHolder;
    private GridAdHolder adHolder;
    private GridVideoHolder videoHolder;
    private GridCardHolder cardHolder;

    public GridAdapter(Context context, ItemListener listener, DPWidgetGridParams params, RecyclerView recyclerView, AdActionListener adModel, String category) {
        // params has to be assigned before setDelegates, because createItemDelegates reads
        // params.mCardStyle; a null params fails there.
        this.context = context;
        this.params = params;
        setDelegates(createItemDelegates());
        // Only the pair created for this style is non-null, so the null checks simply skip the
        // other pair.
        if (this.params.mCardStyle == 2) {
            if (videoHolder != null) {
                videoHolder.setListener(listener);
                videoHolder.setRecyclerView(recyclerView);
                videoHolder.setCategory(params, category);
            }
            if (cardHolder != null) {
                cardHolder.setAdModel(adModel);
                cardHolder.setRecyclerView(recyclerView);
                cardHolder.setListener(listener);
            }
        } else {
            if (normalHolder != null) {
                normalHolder.setListener(listener);
                normalHolder.setRecyclerView(recyclerView);
                normalHolder.setCategory(params, category);
            }

            if (adHolder != null) {
                adHolder.setAdModel(adModel);
                adHolder.setRecyclerView(recyclerView);
                adHolder.setListener(listener);
            }
        }
    }

    @Override
    protected List<ItemDelegate> createItemDelegates() {
        List<ItemDelegate> delegates = new ArrayList<>();
        // The holders are also stored in fields so the constructor and updateParams can configure
        // them. Each call builds new instances and replaces the stored ones.
        if (params.mCardStyle == 2) {
            videoHolder = new GridVideoHolder();
            cardHolder = new GridCardHolder();

            delegates.add(videoHolder);
            delegates.add(cardHolder);
        } else {
            normalHolder = new GridNormalHolder();
            adHolder = new GridAdHolder();

            delegates.add(normalHolder);
            delegates.add(adHolder);
        }

        return delegates;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    public void updateParams(DPWidgetGridParams params, String category, AdActionListener adModel) {
        // An empty or null category returns at once, so the ad model is not updated either.
        if (TextUtils.isEmpty(category)) {
            return;
        }
        // The style is read from the params given at construction, not the new ones, so the
        // delegate pair chosen here never changes.
        if (this.params.mCardStyle == 2) {
            if (videoHolder != null) {
                videoHolder.setCategory(params, category);
            }

            // A null ad model leaves the previous one in place.
            if (cardHolder != null && adModel != null) {
                cardHolder.setAdModel(adModel);
            }
        } else {
            if (normalHolder != null) {
                normalHolder.setCategory(params, category);
            }

            if (adHolder != null && adModel != null) {
                adHolder.setAdModel(adModel);
            }
        }
    }

    public interface ItemListener {
        /**
         * anchorView and feed may be null, as on the ad click path.
         */
        void onAdClick(View anchorView, int position, FeedData feed);
    }
}

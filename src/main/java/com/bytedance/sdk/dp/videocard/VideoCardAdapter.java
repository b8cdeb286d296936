package com.bytedance.sdk.dp.videocard;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.internal.ad.AdManager;
import com.bytedance.sdk.dp.proguard.adapter.MultiTypeAdapter;
import com.bytedance.sdk.dp.proguard.delegate.ItemDelegate;
import com.bytedance.sdk.dp.proguard.delegate.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

/** The strip's rows: header, video cards, ad cells, the empty placeholder and the footer. */
class VideoCardAdapter extends MultiTypeAdapter {
    private final DPWidgetVideoCardParams params;
    private final RecyclerView recyclerView;
    private final int cardType;
    private final String category;
    private final ItemCallback callback;

    VideoCardAdapter(DPWidgetVideoCardParams params, RecyclerView recyclerView, int cardType, String category,
                     ItemCallback callback) {
        this.params = params;
        this.recyclerView = recyclerView;
        this.cardType = cardType;
        this.category = category;
        this.callback = callback;
        setDelegates(createItemDelegates());
    }

    @Override
    protected List<ItemDelegate> createItemDelegates() {
        VideoCardItemBinder item = new VideoCardItemBinder();
        item.setCardParams(params);
        item.setRecyclerView(recyclerView);
        item.setCardType(cardType);
        item.setCategory(category);
        VideoCardAdBinder ad = new VideoCardAdBinder();
        ad.setCardParams(params);
        ad.setRecyclerView(recyclerView);
        ad.setCardType(cardType);
        ad.setCallback(callback);
        ad.setAdManager(AdManager.getInstance());
        VideoCardEmptyBinder empty = new VideoCardEmptyBinder();
        empty.setCardParams(params);
        empty.setRecyclerView(recyclerView);
        empty.setCardType(cardType);
        VideoCardFooterBinder footer = new VideoCardFooterBinder();
        footer.setCardType(cardType);
        List<ItemDelegate> delegates = new ArrayList<>();
        delegates.add(new VideoCardHeaderBinder());
        delegates.add(item);
        delegates.add(ad);
        delegates.add(empty);
        delegates.add(footer);
        return delegates;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        holder.itemView.setOnClickListener(v -> callback.onItemClick(position));
    }

    interface ItemCallback {
        void onItemClick(int position);

        void onItemRemove(Object item, int position);
    }
}

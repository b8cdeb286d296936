package com.bytedance.sdk.dp.proguard.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.dp.proguard.delegate.ItemDelegate;
import com.bytedance.sdk.dp.proguard.delegate.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A list whose rows come from delegates: each item is shown by the first delegate that can handle
 * it (the delegate's index is the view type).
 */
public abstract class MultiTypeAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    protected Context context;
    private List<ItemDelegate> delegates;
    private final List<Object> items = new ArrayList<>();

    public MultiTypeAdapter(Context context) {
        this.context = context;
        this.delegates = createItemDelegates();
    }

    /** For adapters that need their own fields before they make their delegates (see {@link #setDelegates}). */
    protected MultiTypeAdapter() {
    }

    protected void setDelegates(List<ItemDelegate> delegates) {
        this.delegates = delegates;
    }

    protected abstract List<ItemDelegate> createItemDelegates();

    public void setItems(List<Object> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).canHandle(items.get(position), position)) {
                return i;
            }
        }
        throw new IllegalStateException("no delegate for " + items.get(position));
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Object layout = delegates.get(viewType).getLayoutId();
        View view = layout instanceof View ? (View) layout
                : LayoutInflater.from(parent.getContext()).inflate((Integer) layout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        delegates.get(holder.getItemViewType()).bindItem(holder, items.get(position), position);
    }
}

/*
 * Base for per-row logic that wraps one data value, supplies its view type, and fills an
 * ItemViewHolder in bind. It can react to clicks and tracks a recycled flag that is set on recycle
 * and cleared on payload binds. Its two comparison methods supply the row identity and content
 * checks used when diffing.
 */
package com.bytedance.sdk.dp.proguard.item;

import android.view.View;

import java.util.List;

public abstract class ItemBinder<T> {
    protected T data;

    protected boolean recycled = false;

    public ItemBinder(T data) {
        this.data = data;
    }

    public abstract int getType();

    public void onViewCreated(View view) {
    }

    public abstract void bind(ItemViewHolder holder);

    public void onItemClick(ItemViewHolder holder, int position) {
    }

    public boolean onItemLongClick(ItemViewHolder holder, int position) {
        return false;
    }

    public void bindWithPayloads(ItemViewHolder holder, List<Object> payloads) {
        recycled = false;

        bind(holder);
    }

    public boolean areItemsTheSame(ItemBinder<T> other) {
        // Row identity uses only the class and the type, not the data.
        return getClass() == other.getClass() && getType() == other.getType();
    }

    public void onViewRecycled(ItemViewHolder holder) {
        recycled = true;
    }

    public boolean areContentsTheSame(ItemBinder<T> other) {
        // Compares data by reference, so equal but distinct data objects count as changed content.
        return getClass() == other.getClass() && data == other.data;
    }

    public T getData() {
        return data;
    }
}

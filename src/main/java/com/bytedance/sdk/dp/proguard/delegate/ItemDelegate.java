package com.bytedance.sdk.dp.proguard.delegate;

/**
 * One kind of row of a {@link com.bytedance.sdk.dp.proguard.adapter.MultiTypeAdapter}: the items
 * it can show, its layout and how it binds an item.
 */
public abstract class ItemDelegate {

    /** The layout id, or a View, of the row. */
    public abstract Object getLayoutId();

    public abstract void bindItem(ItemViewHolder holder, Object item, int position);

    public abstract boolean canHandle(Object item, int position);
}

/*
 * Adapter that renders action id strings through a single ShareItemDelegate and forwards taps to
 * the listener set on it.
 */
package com.bytedance.sdk.dp.proguard.share;

import android.content.Context;

import com.bytedance.sdk.dp.proguard.adapter.MultiTypeAdapter;
import com.bytedance.sdk.dp.proguard.delegate.ItemDelegate;

import java.util.ArrayList;
import java.util.List;

public class ShareItemAdapter extends MultiTypeAdapter {

    private ShareItemDelegate itemDelegate;

    /**
     * The listener is attached only if itemDelegate is already set when the super constructor
     * returns.
     */
    public ShareItemAdapter(Context context, OnShareItemClickListener listener) {
        super(context);
        if (itemDelegate != null) {
            itemDelegate.setClickListener(listener);
        }
    }

    /**
     * Reuses an existing delegate, so repeated calls keep the same instance and its listener.
     */
    @Override
    protected List<ItemDelegate> createItemDelegates() {
        List<ItemDelegate> list = new ArrayList<>();
        if (itemDelegate == null) {
            itemDelegate = new ShareItemDelegate();
        }
        list.add(itemDelegate);
        return list;
    }

    public interface OnShareItemClickListener {
        void onItemClick(String channel);
    }
}

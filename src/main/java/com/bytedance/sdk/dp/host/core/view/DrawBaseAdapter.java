package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter of the draw feed: one page per item, each page built by a holder that the
 * subclass creates for the item's type and binds when the page is instantiated.
 */
public abstract class DrawBaseAdapter extends PagerAdapter {
    protected final Context context;
    protected final List<Object> dataList = new ArrayList<>();
    private final SparseArray<DrawBaseHolder> holders = new SparseArray<>();

    public DrawBaseAdapter(Context context) {
        this.context = context;
    }

    protected abstract DrawBaseHolder onCreateHolder(ViewGroup parent, int type, int position);

    protected abstract void onBindHolder(DrawBaseHolder holder, Object data, int position, boolean hasMore);

    protected int getHolderType(int position) {
        return 0;
    }

    public List<Object> getData() {
        return new ArrayList<>(dataList);
    }

    public void setData(List data) {
        dataList.clear();
        if (data != null) {
            dataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void insertData(int start, List data) {
        if (data != null && !data.isEmpty()) {
            dataList.addAll(Math.max(0, Math.min(start, dataList.size())), data);
            notifyDataSetChanged();
        }
    }

    public void appendData(List data) {
        insertData(dataList.size(), data);
    }

    public Object removeItem(int index) {
        if (index < 0 || index >= dataList.size()) {
            return null;
        }
        Object removed = dataList.remove(index);
        notifyDataSetChanged();
        return removed;
    }

    public Object getItem(int position) {
        return position >= 0 && position < dataList.size() ? dataList.get(position) : null;
    }

    /** The holder of an instantiated page, or null when that page is not built. */
    public DrawBaseHolder getHolder(int position) {
        return holders.get(position);
    }

    protected void notifyItemRangeRemoved(int start, int count) {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        DrawBaseHolder holder = onCreateHolder(container, getHolderType(position), position);
        Object data = getItem(position);
        holder.itemView = holder.createView(container, data, position);
        onBindHolder(holder, data, position, position < getCount() - 1);
        container.addView(holder.itemView);
        holders.put(position, holder);
        return holder;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        DrawBaseHolder holder = (DrawBaseHolder) object;
        container.removeView(holder.itemView);
        if (holders.get(position) == holder) {
            holders.remove(position);
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return ((DrawBaseHolder) object).itemView == view;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Pages are rebuilt when the data changes.
        return POSITION_NONE;
    }

    /** One page of the pager. */
    public abstract static class DrawBaseHolder {
        public View itemView;

        protected abstract View createView(ViewGroup parent, Object data, int position);
    }
}

package com.bytedance.sdk.dp.proguard.delegate;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.dp.core.image.ImageLoader;

/** A row of a multi-type list, with its views looked up once. */
public class ItemViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public ItemViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public ItemViewHolder setImageResource(int id, int resId) {
        ((ImageView) findView(id)).setImageResource(resId);
        return this;
    }

    public ItemViewHolder setText(int id, int resId) {
        ((TextView) findView(id)).setText(resId);
        return this;
    }

    public ItemViewHolder setText(int id, CharSequence text) {
        ((TextView) findView(id)).setText(text);
        return this;
    }

    public ItemViewHolder setTextSize(int id, float px) {
        ((TextView) findView(id)).setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        return this;
    }

    public ItemViewHolder setTag(int id, Object tag) {
        findView(id).setTag(tag);
        return this;
    }

    public ItemViewHolder loadImage(int id, String url, int width, int height) {
        ImageLoader.with(itemView.getContext()).load(url).centerCrop().resize(width, height).into((ImageView) findView(id));
        return this;
    }

    public ItemViewHolder setOnLongClickListener(int id, View.OnLongClickListener listener) {
        findView(id).setOnLongClickListener(listener);
        return this;
    }

    public ItemViewHolder setOnClickListener(int id, View.OnClickListener listener) {
        findView(id).setOnClickListener(listener);
        return this;
    }
}

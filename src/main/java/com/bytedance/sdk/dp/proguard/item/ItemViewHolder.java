/*
 * Row holder that caches child views by id in a SparseArray. Its fluent setters return this so
 * that several calls can be chained. It remembers the binder passed to bindData so that recycle
 * can tell that binder its view was recycled. The adapter calls bindData on each bind and recycle
 * when the row is recycled.
 */
package com.bytedance.sdk.dp.proguard.item;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.dp.core.image.ImageLoader;
import com.bytedance.sdk.dp.core.image.ImageRequest;
import www.lxs.dkrd.R;

import java.util.List;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Child views keyed by view id. Each entry is filled on first lookup, which avoids repeated
     * findViewById calls.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private ItemBinder binder;

    public ItemViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * The cast is unchecked, so asking for the wrong view type fails with ClassCastException where
     * the result is assigned.
     */
    public <T extends View> T findView(int id) {
        View cacheView = views.get(id);
        if (cacheView == null) {
            cacheView = itemView.findViewById(id);
            views.put(id, cacheView);
        }
        return (T) cacheView;
    }

    public ItemViewHolder setTextSize2(int id, float textSize) {
        TextView tv = findView(id);
        tv.setTextSize(textSize);
        return this;
    }

    public ItemViewHolder setTextColor2(int id, int textColor) {
        TextView tv = findView(id);
        tv.setTextColor(textColor);
        return this;
    }

    public ItemViewHolder setOnClickListener2(int id, View.OnClickListener listener) {
        View view = findView(id);
        view.setOnClickListener(listener);
        return this;
    }

    public ItemViewHolder setTag2(int id, Object tag) {
        View view = findView(id);
        view.setTag(tag);
        return this;
    }

    public ItemViewHolder setText2(int id, String text) {
        TextView tv = findView(id);
        tv.setText(text);
        return this;
    }

    /**
     * When both width and height are positive the image is resized to them; otherwise, such as
     * with 0 or -1, it is fitted to the view. Either way it is center-cropped into the view.
     */
    public ItemViewHolder loadImage(int id, String imageUrl, int width, int height) {
        ImageView img = findView(id);
        ImageRequest t = ImageLoader.with(itemView.getContext()).load(imageUrl);
        t.tag("draw_video");
        t.config(Bitmap.Config.RGB_565);
        t.placeholder(R.drawable.ttdp_grid_item_bg);
        t.centerCrop();
        if (width > 0 && height > 0) {
            t.resize(width, height);
        } else {
            t.fit();
        }
        t.into(img);
        return this;
    }

    public ItemViewHolder setVisible(int id, boolean visible) {
        View view = findView(id);
        // GONE hides the view and also removes the space it takes in the layout.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Does nothing until bindData has stored a binder.
     */
    public void recycle() {
        if (binder == null) {
            return;
        }
        binder.onViewRecycled(this);
    }

    public void bindData(ItemBinder binder, int position, List<Object> payloads) {
        if (binder == null) {
            return;
        }

        // The binder is stored before binding so that a later recycle reaches the binder that last
        // drew this row.
        this.binder = binder;

        // A non-empty payload list takes the payload path. A null or empty list does a full bind.
        if (payloads != null && !payloads.isEmpty()) {
            // partial update with payloads
            binder.bindWithPayloads(this, payloads);
        } else {
            binder.bind(this);
        }
    }

    public Object getTag2(int clickedViewId) {
        View view = findView(clickedViewId);
        return view.getTag();
    }
}

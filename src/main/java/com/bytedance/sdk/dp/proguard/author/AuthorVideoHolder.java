/*
 * Item binder for one author video in a three-column grid. It sizes each cell from the
 * RecyclerView's current width, then binds the formatted like count and a cover image loaded at
 * half the cell size.
 */
package com.bytedance.sdk.dp.proguard.author;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.dp.feed.FeedData;
import com.bytedance.sdk.dp.feed.MediaUrl;
import com.bytedance.sdk.dp.dpsdk_lite.R$id;
import com.bytedance.sdk.dp.dpsdk_lite.R$layout;
import com.bytedance.sdk.dp.proguard.item.ItemBinder;
import com.bytedance.sdk.dp.proguard.item.ItemViewHolder;
import com.bytedance.sdk.dp.utils.NumberUtils;

/**
 * <p>
 * * author videos item holder
 */

class AuthorVideoHolder extends ItemBinder<FeedData> {

    private RecyclerView recyclerView;

    public AuthorVideoHolder(FeedData data, RecyclerView recyclerView) {
        super(data);
        this.recyclerView = recyclerView;
    }

    @Override
    public int getType() {
        return R$layout.ttdp_item_author2_video;
    }

    @Override
    public void onViewCreated(View v) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp != null) {
            // Cell width is a third of the list width, and the height keeps a 125:165 ratio. A
            // 1080 px list gives a 360 px wide cell that is 475 px tall (360*165/125 = 475.2,
            // truncated).
            int height = recyclerView.getWidth() / 3;
            lp.height = height * 165 / 125;
            v.setLayoutParams(lp);
        }
    }

    @Override
    public void bind(ItemViewHolder holder) {
        holder.setText2(R$id.ttdp_item_author2_like, NumberUtils.formatCount(data.getLikeCount(), 2));
        // The first image of the item is used as the cover.
        // It may be missing, leaving a null url.
        String coverUrl = null;
        if (data.getImageList() != null && !data.getImageList().isEmpty()) {
            MediaUrl imageItem = data.getImageList().get(0);
            coverUrl = imageItem.getUrl();
        }

        // The cover is requested at half the cell size. With a 360 px cell the image is 180 px
        // wide and 237 px tall (165*360/125 = 475, halved and truncated).
        int width = recyclerView.getWidth()/3;
        int width2 = width / 2;
        int height2 = 165 * width / 125 / 2;

        holder.loadImage(R$id.ttdp_item_author2_cover, coverUrl, width2, height2);
    }
}

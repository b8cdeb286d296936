package com.bytedance.sdk.dp.proguard.news;

import com.bytedance.sdk.dp.feed.ReservedInfo;
import com.bytedance.sdk.dp.proguard.item.ItemBinder;
import com.bytedance.sdk.dp.proguard.item.ItemViewHolder;

import www.lxs.dkrd.R;

/** A tip row of the feed; the tip carries no fields, so the row is an empty block. */
class NewsTipItem extends ItemBinder<ReservedInfo> {

    NewsTipItem(ReservedInfo tip) {
        super(tip);
    }

    @Override
    public int getType() {
        return R.layout.ttdp_news_item_empty;
    }

    @Override
    public void bind(ItemViewHolder holder) {
    }
}

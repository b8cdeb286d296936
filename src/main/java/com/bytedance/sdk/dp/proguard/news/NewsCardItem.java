package com.bytedance.sdk.dp.proguard.news;

import com.bytedance.sdk.dp.feed.ReservedBlock;
import com.bytedance.sdk.dp.proguard.item.ItemViewHolder;

import www.lxs.dkrd.R;

/** A card row of the feed; the card carries no fields, so the row is an empty block. */
class NewsCardItem extends BaseNewsItemHolder<ReservedBlock> {

    NewsCardItem(ReservedBlock card, boolean cardStyle) {
        super(card);
    }

    @Override
    public int getType() {
        return R.layout.ttdp_news_item_empty;
    }

    @Override
    public void bindHolder(ItemViewHolder holder) {
    }
}

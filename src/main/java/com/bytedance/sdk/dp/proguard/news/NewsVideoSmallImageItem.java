package com.bytedance.sdk.dp.proguard.news;

import com.bytedance.sdk.dp.feed.FeedData;

import www.lxs.dkrd.R;

/** A news row of a video article, with a small cover. */
class NewsVideoSmallImageItem extends NewsImageItem {

    NewsVideoSmallImageItem(FeedData feedData, boolean cardStyle) {
        super(feedData, cardStyle);
    }

    @Override
    public int getType() {
        return R.layout.ttdp_news_item_small_image;
    }
}

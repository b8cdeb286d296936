package com.bytedance.sdk.dp.proguard.news;

import com.bytedance.sdk.dp.feed.FeedData;

import www.lxs.dkrd.R;

/** A news row with one large picture. */
class NewsLargeImageItem extends NewsImageItem {

    NewsLargeImageItem(FeedData feedData, boolean cardStyle) {
        super(feedData, cardStyle);
    }

    @Override
    public int getType() {
        return R.layout.ttdp_news_item_large_image;
    }
}

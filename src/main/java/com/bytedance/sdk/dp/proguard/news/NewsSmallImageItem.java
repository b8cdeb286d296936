package com.bytedance.sdk.dp.proguard.news;

import com.bytedance.sdk.dp.feed.FeedData;

import www.lxs.dkrd.R;

/** A news row with one small picture. */
class NewsSmallImageItem extends NewsImageItem {

    NewsSmallImageItem(FeedData feedData, boolean cardStyle) {
        super(feedData, cardStyle);
    }

    @Override
    public int getType() {
        return R.layout.ttdp_news_item_small_image;
    }
}

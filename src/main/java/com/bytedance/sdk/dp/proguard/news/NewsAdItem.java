package com.bytedance.sdk.dp.proguard.news;

import com.bytedance.sdk.dp.feed.FeedData;

import www.lxs.dkrd.R;

/** A news row of an ad, with its large picture. */
class NewsAdItem extends NewsImageItem {

    NewsAdItem(FeedData feedData, boolean cardStyle) {
        super(feedData, cardStyle);
    }

    @Override
    public int getType() {
        return R.layout.ttdp_news_item_large_image;
    }
}

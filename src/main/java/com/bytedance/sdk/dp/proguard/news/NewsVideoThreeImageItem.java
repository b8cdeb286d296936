package com.bytedance.sdk.dp.proguard.news;

import com.bytedance.sdk.dp.feed.FeedData;

import www.lxs.dkrd.R;

/** A news row of a video article, with three pictures. */
class NewsVideoThreeImageItem extends NewsImageItem {

    NewsVideoThreeImageItem(FeedData feedData, boolean cardStyle) {
        super(feedData, cardStyle);
    }

    @Override
    public int getType() {
        return R.layout.ttdp_news_item_three_image;
    }
}

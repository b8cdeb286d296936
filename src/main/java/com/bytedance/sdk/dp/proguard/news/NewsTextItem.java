package com.bytedance.sdk.dp.proguard.news;

import com.bytedance.sdk.dp.feed.FeedData;

import www.lxs.dkrd.R;

/** A news row with title, source and comment count only. */
class NewsTextItem extends NewsItemHolder {

    NewsTextItem(FeedData feedData, boolean cardStyle) {
        super(feedData, cardStyle);
    }

    @Override
    public int getType() {
        return R.layout.ttdp_news_item_text;
    }
}

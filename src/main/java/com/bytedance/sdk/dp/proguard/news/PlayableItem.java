package com.bytedance.sdk.dp.proguard.news;

import com.bytedance.sdk.dp.feed.FeedData;

import www.lxs.dkrd.R;

/**
 * A short-video row. The feed starts and stops it as it comes on and goes off screen; no inline
 * player ships in this build, so the row shows its cover and has nothing to start or stop.
 */
class PlayableItem extends NewsImageItem {

    PlayableItem(FeedData feedData) {
        super(feedData, false);
    }

    @Override
    public int getType() {
        return R.layout.ttdp_news_item_large_image;
    }

    void startPlay() {
    }

    void stopPlay() {
    }
}

package com.bytedance.sdk.dp.proguard.news;

import com.bytedance.sdk.dp.feed.FeedData;
import com.bytedance.sdk.dp.feed.MediaUrl;
import com.bytedance.sdk.dp.proguard.item.ItemViewHolder;

import java.util.List;

import www.lxs.dkrd.R;

/**
 * A news row with pictures: the image views the layout has get the item's images in order.
 */
abstract class NewsImageItem extends NewsItemHolder {
    private static final int[] IMAGES = {R.id.ttdp_news_big_image, R.id.ttdp_news_small_image,
            R.id.ttdp_news_three_image1, R.id.ttdp_news_three_image2, R.id.ttdp_news_three_image3};

    NewsImageItem(FeedData feedData, boolean cardStyle) {
        super(feedData, cardStyle);
    }

    @Override
    public void bindHolder(ItemViewHolder holder) {
        super.bindHolder(holder);
        List<MediaUrl> images = feedData.getImageList();
        int next = 0;
        for (int i = 0; i < IMAGES.length && images != null && next < images.size(); i++) {
            if (holder.findView(IMAGES[i]) != null) {
                holder.loadImage(IMAGES[i], images.get(next++).getUrl(), 0, 0);
            }
        }
    }
}

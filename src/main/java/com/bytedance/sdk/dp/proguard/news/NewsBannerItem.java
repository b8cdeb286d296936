package com.bytedance.sdk.dp.proguard.news;

import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.dp.feed.FeedData;
import com.bytedance.sdk.dp.host.core.view.DPBanner;
import com.bytedance.sdk.dp.proguard.item.ItemViewHolder;

import www.lxs.dkrd.R;

/** The banner header: the title of the banner's current item. */
class NewsBannerItem extends BaseNewsItemHolder<BannerState> {

    NewsBannerItem(BannerState state) {
        super(state);
    }

    @Override
    public int getType() {
        return R.layout.ttdp_news_item_banner;
    }

    @Override
    public void bindHolder(ItemViewHolder holder) {
        DPBanner banner = holder.findView(R.id.ttdp_banner);
        banner.removeAllViews();
        if (feedData.banners.isEmpty()) {
            return;
        }
        Object feed = feedData.banners.get(feedData.position % feedData.banners.size()).getFeed();
        TextView title = new TextView(banner.getContext());
        title.setText(feed instanceof FeedData ? ((FeedData) feed).getTitle() : "");
        banner.addView(title, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}

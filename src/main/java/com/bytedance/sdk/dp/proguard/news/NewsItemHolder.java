/*
 * Binds one news feed row into a recycled ItemViewHolder and handles taps on that row. bindHolder
 * fills the title, the pinned tag, the source, the comment count and the dislike entry from the
 * held FeedData, styling text from FeedConfig, and reports a view event map to the listener in
 * params. handleItemClick opens either the big-video page or the detail page, reports a click map,
 * and marks the item read. The holder given to bindHolder is kept and tagged with the FeedData,
 * and onRefresh and isStillBound compare that tag with the current item, so bindHolder must run
 * before either of them.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.dpsdk_lite.R$color;
import com.bytedance.sdk.dp.dpsdk_lite.R$drawable;
import com.bytedance.sdk.dp.dpsdk_lite.R$id;
import com.bytedance.sdk.dp.config.FeedConfig;
import com.bytedance.sdk.dp.internal.history.ReadHistory;
import com.bytedance.sdk.dp.feed.FeedData;
import com.bytedance.sdk.dp.proguard.item.ItemViewHolder;
import com.bytedance.sdk.dp.utils.ColorUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 新闻列表条目
 */
abstract class NewsItemHolder extends BaseNewsItemHolder<FeedData> {

    /**
     * Last holder passed to bindHolder, stored even when that holder or the data is null;
     * onRefresh and isStillBound read it later.
     */
    private ItemViewHolder itemHolder;

    /**
     * When true, rows get 12dp side margins and a card background.
     */
    protected boolean cardStyle = false;

    public NewsItemHolder(FeedData feedData, boolean cardStyle) {
        super(feedData);
        this.cardStyle = cardStyle;
    }

    /**
     * Acts only in card style, setting the left and right margins to 12dp in pixels; the cast
     * assumes the row sits in a RecyclerView, and a view with no layout params is left unchanged.
     */
    @Override
    public void adjustMargins(View view) {
        if (cardStyle) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp != null) {
                RecyclerView.LayoutParams recLp = (RecyclerView.LayoutParams) lp;
                recLp.leftMargin = ColorUtils.dp2px(12.0f);
                recLp.rightMargin = ColorUtils.dp2px(12.0f);
                view.setLayoutParams(recLp);
            }
        }
    }

    /**
     * The holder is stored before the null check, so a later refresh sees whatever was passed
     * last. The tag set on the row layout lets onRefresh and isStillBound tell which item the row
     * currently shows.
     */
    @Override
    public void bindHolder(ItemViewHolder holder) {
        this.itemHolder = holder;
        if (holder == null || feedData == null) {
            return;
        }
        if (cardStyle) {
            holder.itemView.setBackgroundResource(R$drawable.ttdp_shape_meiyou_bg);
        }
        // 字体大小调整
        boolean setDefaultTextSize = true;
        // With the FONT_XL list style, none of the setTextSize2 calls below run, so text keeps the
        // sizes the layout gives it.
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
            setDefaultTextSize = false;
        }

        FeedData feedData = this.feedData;
        holder.setTag2(R$id.ttdp_news_item_view_layout, feedData);

        // 文本标题
        holder.setText2(R$id.ttdp_news_title, feedData.getTitle());
        if (setDefaultTextSize) {
            holder.setTextSize2(R$id.ttdp_news_title, FeedConfig.getInstance().getAuthorSize());
        }

        // 置顶
        if (feedData.isPinned()) {
            holder.setVisible(R$id.ttdp_news_stick, true);
            holder.setTextColor2(R$id.ttdp_news_stick,
                    Color.parseColor(FeedConfig.getInstance().getRedColor()));
        } else {
            holder.setVisible(R$id.ttdp_news_stick, false);
        }
        // 来源
        holder.setText2(R$id.ttdp_news_source, StringUtils.truncate(feedData.getSource(), 12));
        if (setDefaultTextSize) {
            holder.setTextSize2(R$id.ttdp_news_source, FeedConfig.getInstance().getAuthorMargin());
        }
        holder.setTextColor2(R$id.ttdp_news_source,
                Color.parseColor(FeedConfig.getInstance().getSubTextColor()));

        // 文章评论数
        holder.setText2(R$id.ttdp_news_comment_count, "" + StringUtils.formatCount(feedData.getCommentCount(), 2));
        if (setDefaultTextSize) {
            holder.setTextSize2(R$id.ttdp_news_comment_count, FeedConfig.getInstance().getTimeSize());
        }
        holder.setTextColor2(R$id.ttdp_news_comment_count,
                Color.parseColor(FeedConfig.getInstance().getHintColor()));

        // "评论"ui
        if (setDefaultTextSize) {
            holder.setTextSize2(R$id.ttdp_news_comment_text, FeedConfig.getInstance().getTimeSize());
        }
        holder.setTextColor2(R$id.ttdp_news_comment_text,
                Color.parseColor(FeedConfig.getInstance().getHintColor()));


        // 阅读过后文章标题变色提示
        if (!feedData.isRead() && !ReadHistory.getInstance().isRead(feedData.getGroupId())) {
            holder.setTextColor2(R$id.ttdp_news_title,
                    Color.parseColor(FeedConfig.getInstance().getMainTextColor()));
        } else {
            holder.setTextColor2(R$id.ttdp_news_title,
                    InnerManager.getContext().getResources().getColor(R$color.ttdp_news_source_text_color));
        }

        // Other C Event
        if (this.params != null && this.params.mListener != null) {
            Map<String, Object> data = new HashMap<>();
            data.put("group_id", feedData.getGroupId());
            data.put("category_name", category);
            data.put("enter_from", AdEventReporter.getEnterFrom(category));
            this.params.mListener.onDPNewsOtherC(data);
        }

        // 屏蔽入口
        final View dislikeView = holder.findView(R$id.ttdp_news_item_dislike);
        // Layouts without a dislike view stop here, because everything below only concerns that
        // view.
        if (dislikeView == null) {
            return;
        }

        // Widens the tap area of the small dislike icon by 20dp.
        ColorUtils.expandTouchArea(dislikeView, ColorUtils.dp2px(20.0f));

        // 置顶和广告 不可屏蔽
        if (!feedData.isPinned() && !feedData.isAdType()) {
            holder.setVisible(R$id.ttdp_news_item_dislike, true);
            holder.setOnClickListener2(R$id.ttdp_news_item_dislike, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onItemClick(dislikeView, NewsItemHolder.this.feedData);
                    }
                }
            });
        } else {
            holder.setVisible(R$id.ttdp_news_item_dislike, false);
        }
    }

    /**
     * Video items open the big-video page and all others open the detail page for this category.
     * Afterwards the item is flagged read, the title is recolored at once without a rebind, and
     * ReadHistory records the group id so later binds also show it as read.
     */
    @Override
    public void handleItemClick(ItemViewHolder holder, int position) {
        if (feedData == null) {
            return;
        }
        // 新闻
        FeedData feedData = this.feedData;
        // 大视频
        if (feedData.isVideo()) {
            openBigVideo(this.params, feedData);
        } else {
            openDetail(category, this.params, feedData);
        }

        if (this.params != null && this.params.mListener != null) {
            Map<String, Object> data = new HashMap<>();
            data.put("group_id", feedData.getGroupId());
            data.put("category_name", category);
            data.put("enter_from", AdEventReporter.getEnterFrom(category));
            data.put("content_type", feedData.isVideo() ? "video" : "text");
            data.put("title", feedData.getTitle());
            data.put("video_duration", feedData.getDuration());
            data.put("video_size", feedData.getVideoSize());
            data.put("category", feedData.getCategoryName());
            // author_name is left out of the map when there is no author.
            if (feedData.getAuthor() != null) {
                data.put("author_name", feedData.getAuthor().getName());
            }
            data.put("is_stick", feedData.isPinned());
            data.put("cover_list", feedData.getImageList());
            this.params.mListener.onDPNewsItemClick(data);
        }
        feedData.setRead(true);
        // 阅读过后文章标题变色提示
        holder.setTextColor2(R$id.ttdp_news_title,
                InnerManager.getContext().getResources().getColor(R$color.ttdp_news_source_text_color));
        ReadHistory.getInstance().markRead(feedData.getGroupId());
    }

    @Override
    public void onRefresh(int position) {
        super.onRefresh(position);
        // The update runs only when the row still shows this item and isStillBound returns true.
        // Unlike bind, it shows the raw count, ignores the extra-large font rule, and always sets
        // the text size.
        if (isStillBound() && itemHolder.getTag2(R$id.ttdp_news_item_view_layout) == feedData) {
            itemHolder.setText2(R$id.ttdp_news_comment_count, "" + feedData.getCommentCount());
            itemHolder.setTextSize2(R$id.ttdp_news_comment_count, FeedConfig.getInstance().getTimeSize());
            itemHolder.setTextColor2(
                    R$id.ttdp_news_comment_count,
                    Color.parseColor(FeedConfig.getInstance().getHintColor())
            );
        }
    }

    /**
     * Returns the bound flag only when the holder's tag is a FeedData with the same group id as
     * this item; in every other case, such as a tag with a different group id or no tag, it
     * returns true.
     */
    public boolean isStillBound() {
        Object bindData = itemHolder.getTag2(R$id.ttdp_news_item_view_layout);
        if (bindData instanceof FeedData && ((FeedData) bindData).getGroupId() == this.feedData.getGroupId()) {
            return bound;
        }
        return true;
    }
}

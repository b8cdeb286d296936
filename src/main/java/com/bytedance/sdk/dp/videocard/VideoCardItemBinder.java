/*
 * Binds the content cards of the list. getLayoutId inflates a card view sized from the card type
 * and configured height. bindItem fills it with the feed's first image, its shortened title and a
 * dislike control. The control is either a view supplied by the host listener or the built-in
 * icon. Both share one click handler that tries the host's own dislike window first and falls back
 * to the built-in popup. A confirmed dislike is logged and posted as an event carrying the feed on
 * the shared event bus. Card params must be set before getLayoutId and bindItem run.
 */
package com.bytedance.sdk.dp.videocard;

import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.DPVideoCardDislikeView;
import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.IDPVideoCardListener;
import com.bytedance.sdk.dp.core.DevInfo;
import www.lxs.dkrd.R;
import com.bytedance.sdk.dp.host.core.view.dislike.DPDislikeRelativeLayout;
import com.bytedance.sdk.dp.host.core.view.dislike.DislikeManager;
import com.bytedance.sdk.dp.a.queue.EventBus;
import com.bytedance.sdk.dp.internal.event.DislikeEvent;
import com.bytedance.sdk.dp.internal.stats.StatsLogger;
import com.bytedance.sdk.dp.feed.FeedData;
import com.bytedance.sdk.dp.feed.MediaUrl;
import com.bytedance.sdk.dp.proguard.delegate.ItemDelegate;
import com.bytedance.sdk.dp.proguard.delegate.ItemViewHolder;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.StringUtils;
import com.bytedance.sdk.dp.utils.ColorUtils;

import java.util.List;

class VideoCardItemBinder extends ItemDelegate {

    private DPWidgetVideoCardParams cardParams;
    private RecyclerView recyclerView;
    private int cardType;
    private String category;

    /**
     * For type 3 with a positive height, width is height / 1.3562753, so 964 px gives (int) 710.8
     * = 710. Otherwise width is screen width / ratio. The type-3 branch reaches only
     * getCardHeight's direct return, so the two methods never loop.
     */
    public static int getCardWidth(int cardType, int cardHeight) {
        // the screen width divided by this ratio gives the card width
        float widthRatio;
        if (cardType == 2) {
            widthRatio = 2.586207f;
        } else {
            widthRatio = 1.5182186f;
        }
        if (cardType == 3 && cardHeight > 0) {
            return (int) (getCardHeight(cardType, cardHeight) / 1.3562753f);
        }

        return (int) (ColorUtils.getScreenWidth(InnerManager.getContext()) / widthRatio);
    }

    /**
     * A type 3 card with a height of 0 or less falls back to the screen-based width times
     * 1.3562753.
     */
    public static int getCardHeight(int cardType, int cardHeight) {
        if (cardType == 3 && cardHeight > 0) {
            return ColorUtils.dp2px(cardHeight);
        }

        return (int) (getCardWidth(cardType, cardHeight) * 1.3562753f);
    }

    @Override
    public Object getLayoutId() {
        LayoutInflater inflater = LayoutInflater.from(InnerManager.getContext());
        // The view is inflated against the list without attaching, so it gets list layout params
        // that are resized here. A null list leaves the params null and the size unchanged.
        View itemView = inflater.inflate(R.layout.ttdp_video_card_item, recyclerView, false);
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        if (lp != null) {
            lp.width = getCardWidth(cardType, cardParams.mCardHeight);
            lp.height = getCardHeight(cardType, cardParams.mCardHeight);
            itemView.setLayoutParams(lp);
        }
        return itemView;
    }

    @Override
    public void bindItem(ItemViewHolder holder, Object item, final int position) {
        if (holder == null || !(item instanceof FeedData)) {
            return;
        }
        final FeedData feed = (FeedData) item;
        List<MediaUrl> images = ((FeedData) item).getImageList();
        // imageUrl stays null when the list is missing or empty, and loadImage is still called
        // with it.
        String imageUrl = null;
        if (images != null) {
            if (!((FeedData) item).getImageList().isEmpty()) {
                imageUrl = ((FeedData) item).getImageList().get(0).getUrl();
            }
        }
        // The image is requested at half the card size, so a 711 by 964 card asks for 355 by 482.
        holder.loadImage(R.id.ttdp_video_card_item_iv, imageUrl,
                getCardWidth(cardType, cardParams.mCardHeight) / 2,
                getCardHeight(cardType, cardParams.mCardHeight) / 2);
        holder.setText(R.id.ttdp_video_card_item_tv, StringUtils.truncate(feed.getTitle(), 24));
        // Only the extra-large font style on type 1 cards overrides the title size, and the size
        // is read in pixels from the dimension.
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL
                && cardType == 1) {
            TextView contentTv = (TextView) holder.itemView.findViewById(R.id.ttdp_video_card_item_tv);
            contentTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.itemView.getResources()
                    .getDimension(R.dimen.ttdp_video_card_text_size_xl));
        }
        RelativeLayout dislikeContainer = (RelativeLayout) holder.findView(R.id.ttdp_rl_dislike_container);
        DPVideoCardDislikeView dislikeView = null;
        IDPVideoCardListener listener = cardParams.mListener;
        if (listener != null) {
            // A host listener may supply its own dislike view. When that view, or the view it
            // returns, is null, the built-in icon is used.
            dislikeView = listener.getVideoCardDislikeView();
        }
        View dislike = dislikeView == null ? null : dislikeView.getDislikeView();
        final View dislikeIv = holder.findView(R.id.ttdp_item_dislike);
        final DPVideoCardDislikeView finalDislikeView = dislikeView;
        final DPVideoCardDislikeView.DislikeCallback dislikeCallback = new DPVideoCardDislikeView.DislikeCallback() {
            @Override
            public void onDislike() {
                DislikeEvent event = new DislikeEvent();
                event.setFeed(feed);
                // The dislike is logged before the event is posted, using the position captured at
                // this bind and the category from setCategory.
                StatsLogger.logDislike(category,
                        cardParams.mScene, null,
                        feed, 3, position, "list");
                EventBus.getInstance().add(event);
            }
        };
        View.OnClickListener listener1 = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The host window is tried first. The built-in popup opens only when there is no
                // host view or showDislikeWindow returns false, and it needs params with an
                // activity. It is anchored at the built-in icon.
                if (finalDislikeView == null
                        || !finalDislikeView.showDislikeWindow(view, dislikeCallback)) {
                    if (cardParams == null) {
                        return;
                    }
                    if (cardParams.mActivity == null) {
                        return;
                    }
                    DislikeManager.getInstance().show(cardParams.mActivity, dislikeIv,
                            new DPDislikeRelativeLayout.OnDislikeListener() {
                                @Override
                                public void call() {
                                    dislikeCallback.onDislike();
                                }
                            });
                }
            }
        };
        // With a host view, the built-in icon is hidden and the host view is placed in the
        // container with the shared click handler.
        if (dislike != null) {
            dislikeIv.setVisibility(View.GONE);
            dislikeContainer.setVisibility(View.VISIBLE);
            // A recycled holder can reach this line again, so the container is cleared and the
            // view is detached from any earlier parent before it is added.
            dislikeContainer.removeAllViews();
            if (dislike.getParent() instanceof ViewGroup) {
                ((ViewGroup) dislike.getParent()).removeView(dislike);
            }
            dislikeContainer.addView(dislike);
            dislike.setOnClickListener(listener1);
        } else {
            // Without a host view, the icon takes the handler and its touch area grows by
            // dp2px(10), while the container is hidden.
            dislikeIv.setVisibility(View.VISIBLE);
            dislikeIv.setOnClickListener(listener1);
            dislikeContainer.setVisibility(View.GONE);
            ColorUtils.expandTouchArea(dislikeIv, ColorUtils.dp2px(10.0f));
        }
    }

    @Override
    public boolean canHandle(Object item, int position) {
        return item instanceof FeedData;
    }

    /**
     * Must be set before getLayoutId, because the card size is computed from it when the view is
     * inflated.
     */
    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setCardParams(DPWidgetVideoCardParams params) {
        this.cardParams = params;
    }

    /**
     * Used only in the dislike log, and it stays null if never set.
     */
    public void setCategory(String category) {
        this.category = category;
    }
}

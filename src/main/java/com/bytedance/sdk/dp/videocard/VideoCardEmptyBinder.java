/*
 * Supplies the placeholder item for empty-data entries: an inflated view sized like a content
 * card, with nothing bound to it. Width and height follow the same type rules and ratios as the
 * content card sizing, and card params must be set before getLayoutId runs.
 */
package com.bytedance.sdk.dp.videocard;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import www.lxs.dkrd.R;
import com.bytedance.sdk.dp.internal.model.EmptyFeedData;
import com.bytedance.sdk.dp.proguard.delegate.ItemDelegate;
import com.bytedance.sdk.dp.proguard.delegate.ItemViewHolder;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.ColorUtils;

class VideoCardEmptyBinder extends ItemDelegate {

    private RecyclerView recyclerView;
    private int cardType;
    private DPWidgetVideoCardParams cardParams;

    /**
     * Type 3 with a positive height derives the width from that height. Otherwise width comes from
     * the screen width: with 1080 screen pixels, type 2 gives (int) 417.6 = 417 and other types
     * give (int) 711.4 = 711. The type-3 path calls getCardHeight, which returns without calling
     * back, so the recursion ends.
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
     * Type 3 with a positive height uses that height through dp2px. Any other case is width times
     * 1.3562753, so a width of 711 gives (int) 964.3 = 964 and a width of 417 gives 565.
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
        View itemView = inflater.inflate(R.layout.ttdp_video_card_empty_item, recyclerView, false);
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        if (lp != null) {
            // cardParams must be set by now, and the size depends on the type given through
            // setCardType.
            lp.width = getCardWidth(cardType, cardParams.mCardHeight);
            lp.height = getCardHeight(cardType, cardParams.mCardHeight);
            itemView.setLayoutParams(lp);
        }
        return itemView;
    }

    /**
     * The placeholder has no data, so binding leaves the inflated view as it is.
     */
    @Override
    public void bindItem(ItemViewHolder holder, Object item, int position) {

    }

    @Override
    public boolean canHandle(Object item, int position) {
        return item instanceof EmptyFeedData;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setCardParams(DPWidgetVideoCardParams params) {
        this.cardParams = params;
    }
}

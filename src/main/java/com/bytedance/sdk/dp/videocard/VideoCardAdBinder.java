/*
 * Binds advertisement items in the card list. getLayoutId inflates the ad item view and sizes it
 * from the card height. bindItem gets a native ad through the configured manager, makes an ad
 * error remove the item, and places the ad's view in the item's frame. The card type is a static
 * field shared by every instance, so setCardType, or a non-zero type passed to either size helper,
 * changes the size every instance computes. Card params must be set before getLayoutId runs.
 */
package com.bytedance.sdk.dp.videocard;

import android.app.Activity;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import www.lxs.dkrd.R;
import com.bytedance.sdk.dp.internal.ad.AdManager;
import com.bytedance.sdk.dp.internal.ad.AdProvider;
import com.bytedance.sdk.dp.internal.ad.AdViewUtils;
import com.bytedance.sdk.dp.internal.ad.NativeAd;
import com.bytedance.sdk.dp.feed.AdData;
import com.bytedance.sdk.dp.proguard.delegate.ItemDelegate;
import com.bytedance.sdk.dp.proguard.delegate.ItemViewHolder;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.ColorUtils;

class VideoCardAdBinder extends ItemDelegate {
    // shared by all instances; a non-zero card type passed to the size helpers replaces it
    private static int cardType;
    private DPWidgetVideoCardParams cardParams;
    private RecyclerView recyclerView;
    private VideoCardAdapter.ItemCallback callback;
    private AdManager adManager;

    /**
     * Width is 0.56 of the ad height, rounded down by the cast: a height of 300 gives (int) 168.0
     * = 168. The stored type is updated first, so the getAdHeight call works from the same type.
     */
    public static int getAdWidth(int cardType, int cardHeight) {
        if (VideoCardAdBinder.cardType != cardType && cardType != 0) {
            VideoCardAdBinder.cardType = cardType;
        }
        double adRatio = 0.56;
        return (int) (getAdHeight(VideoCardAdBinder.cardType, cardHeight) * adRatio);
    }

    /**
     * Takes the content card height from VideoCardItemBinder for the stored type and passes it
     * through ColorUtils.px2dp. A cardType of 0 keeps whatever type is already stored.
     */
    public static int getAdHeight(int cardType, int cardHeight) {
        if (VideoCardAdBinder.cardType != cardType && cardType != 0) {
            VideoCardAdBinder.cardType = cardType;
        }
        return ColorUtils.px2dp(
                VideoCardItemBinder.getCardHeight(VideoCardAdBinder.cardType, cardHeight));
    }

    @Override
    public Object getLayoutId() {
        LayoutInflater inflater = LayoutInflater.from(InnerManager.getContext());
        // The view is inflated against the list without being attached, which gives it layout
        // params from the list. With no list those params can be null, and the check below skips
        // sizing.
        View itemView = inflater.inflate(
                R.layout.ttdp_item_video_card_ad, recyclerView, false);
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        if (lp != null) {
            // Both helper results pass through dp2px before they become the view's size, and
            // cardParams must be non-null here.
            lp.height = ColorUtils.dp2px(getAdHeight(cardType, cardParams.mCardHeight));
            lp.width = ColorUtils.dp2px(getAdWidth(cardType, cardParams.mCardHeight));
            itemView.setLayoutParams(lp);
        }
        return itemView;
    }

    @Override
    public void bindItem(ItemViewHolder holder, Object item, int position) {
        FrameLayout adContainer = (FrameLayout) holder.findView(R.id.ttdp_video_card_item_ad_frame);
        // Outline clipping exists only from API 21, so older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            adContainer.setClipToOutline(true);
        }
        NativeAd nativeAd = AdProvider.getInstance().getAd(adManager);
        // When the provider returns no ad, nothing is bound and the frame keeps its current
        // children.
        if (nativeAd == null) {
            return;
        }
        // The listener is attached before the ad view is placed. Position is captured at this
        // bind, so a later error removes the item at that position.
        bindInteraction(holder, nativeAd, position);
        View adView = nativeAd.getAdView();
        if (adView != null) {
            // Clearing first keeps a recycled holder from holding two ad views.
            adContainer.removeAllViews();
            adContainer.addView(adView);
            AdViewUtils.adjust(adContainer);
        }
    }

    private void bindInteraction(ItemViewHolder holder, NativeAd nativeAd, final int position) {
        if (nativeAd == null || holder == null) {
            return;
        }
        Activity activity = cardParams.mActivity;
        // Without an activity in the params no listener is set, so an ad error then does not
        // remove the item.
        if (activity != null) {
            nativeAd.setInteractionListener(activity, new NativeAd.AdListener() {
                @Override
                public void onError(int errCode, String msg) {
                    if (callback != null) {
                        callback.onItemRemove(null, position);
                    }
                }

                @Override
                public void onShow() {

                }

                @Override
                public void onClick() {

                }
            });
        }
    }

    @Override
    public boolean canHandle(Object item, int position) {
        return item instanceof AdData;
    }

    /**
     * Writes the static field, so the new type applies to every instance.
     */
    public void setCardType(int cardType) {
        VideoCardAdBinder.cardType = cardType;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setCardParams(DPWidgetVideoCardParams params) {
        this.cardParams = params;
    }

    public void setCallback(VideoCardAdapter.ItemCallback callback) {
        this.callback = callback;
    }

    public void setAdManager(AdManager adManager) {
        this.adManager = adManager;
    }
}

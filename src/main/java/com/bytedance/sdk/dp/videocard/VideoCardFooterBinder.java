/*
 * Binds the list footer that follows progress events. bindItem looks up the footer text and
 * progress view, resets the text and animation state, and registers a listener on the shared event
 * bus. Each progress event then moves the progress view and swaps the text at the halfway mark,
 * playing a short scale animation once per upward crossing. The listener works on the views stored
 * by the latest bind, and it is registered only from bindItem.
 */
package com.bytedance.sdk.dp.videocard;

import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.core.DevInfo;
import www.lxs.dkrd.R;
import com.bytedance.sdk.dp.host.core.view.videocard.DPRVideoCardRefreshView;
import com.bytedance.sdk.dp.a.queue.Event;
import com.bytedance.sdk.dp.a.queue.EventBus;
import com.bytedance.sdk.dp.a.queue.EventListener;
import com.bytedance.sdk.dp.internal.event.ProgressEvent;
import com.bytedance.sdk.dp.internal.model.FooterData;
import com.bytedance.sdk.dp.proguard.delegate.ItemDelegate;
import com.bytedance.sdk.dp.proguard.delegate.ItemViewHolder;

class VideoCardFooterBinder extends ItemDelegate {

    private int cardType;
    private TextView footerText;
    private DPRVideoCardRefreshView refreshView;
    /**
     * Set after the animation plays and cleared when progress drops below 0.5, so each upward
     * crossing animates once: 0.6 followed by 0.7 animates only on the first event.
     */
    private boolean animated;
    private EventListener progressListener = new EventListener() {
        @Override
        public void onItemDequeued(Event event) {
            if (event instanceof ProgressEvent) {
                float id = ((ProgressEvent) event).getProgress();
                // Progress above 1 is clamped, so 1.3 is shown as 1. Values below 0 pass through
                // unchanged.
                if (id > 1) {
                    id = 1;
                }
                refreshView.setProgress(id);
                if (id >= 0.5f) {
                    footerText.setText(R.string.ttdp_video_card_refresh_text);
                    if (animated) {
                        return;
                    }
                    playScaleAnimation();
                    animated = true;
                } else {
                    footerText.setText(R.string.ttdp_video_card_load_text);
                    animated = false;
                }
            }
        }
    };

    private void playScaleAnimation() {
        float mx = footerText.getWidth() / 2f;
        float my = footerText.getHeight() / 2f;
        // Scales from 1 to 1.1 around the text's centre, linearly over 200 ms. Fill-after is left
        // unset, so the text returns to its normal size when the animation ends.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1.1f, 1, 1.1f, mx, my);
        scaleAnimation.setDuration(200);
        scaleAnimation.setInterpolator(new LinearInterpolator());
        footerText.startAnimation(scaleAnimation);
    }

    @Override
    public Object getLayoutId() {
        return R.layout.ttdp_video_card_item_footer;
    }

    @Override
    public void bindItem(ItemViewHolder holder, Object item, int position) {
        if (holder == null) {
            return;
        }
        footerText = (TextView) holder.findView(R.id.ttdp_video_card_footer_text);
        refreshView = (DPRVideoCardRefreshView) holder.findView(R.id.ttdp_video_card_footer_load_view);
        // A recycled footer starts again from the load text with no animation recorded.
        footerText.setText(R.string.ttdp_video_card_load_text);
        animated = false;
        // Only for the extra-large font style on type 1 cards is the size set to 1.3 times the
        // dimension, so 12 becomes 15.6.
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL
                && cardType == 1) {
            float size = holder.itemView.getContext()
                    .getResources().getDimension(R.dimen.ttdp_video_card_load_text_size);
            holder.setTextSize(R.id.ttdp_video_card_footer_text, size * 1.3f);
        }
        // The same listener object is unregistered before it is registered. If unregister removes
        // the earlier entry, rebinding replaces the registration instead of adding a second one.
        EventBus.getInstance().unregister(progressListener);
        EventBus.getInstance().register(progressListener);
    }

    @Override
    public boolean canHandle(Object item, int position) {
        return item instanceof FooterData;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }
}

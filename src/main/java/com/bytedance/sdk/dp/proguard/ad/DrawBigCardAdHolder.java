/*
 * Binds an ad's small card overlay and, when cardType is 1, a larger card with icon, title,
 * description, button and close control. While the big card is hidden, an onProgress call
 * schedules it to fade in 5 seconds later on the main thread. bigCardPending keeps repeated calls
 * from stacking these tasks. hide() cancels any pending reveal and hides both cards, and the click
 * list depends on which cards were bound.
 */
package com.bytedance.sdk.dp.proguard.ad;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.dp.core.ad.AdHolderDelegate;
import com.bytedance.sdk.dp.core.image.ImageLoader;
import com.bytedance.sdk.dp.core.image.ImageRequest;
import www.lxs.dkrd.R;
import com.bytedance.sdk.dp.utils.ColorUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频广告小卡+大卡
 */
class DrawBigCardAdHolder extends DrawAdHolder {

    /**
     * Bound to the main looper so the delayed reveal touches views on the UI thread; it is private
     * to this holder, so clearing all its messages in hide() affects no other holder.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private View smallCardView;
    private View smallCardButton;
    private View bigCardView;
    private ImageView iconView;
    private TextView titleView;
    private TextView descView;
    private TextView liveTextView;
    private View bigCardButton;
    private View closeButton;

    private Animation fadeInAnimation;

    /**
     * True from scheduling the reveal until it runs or hide() cancels it.
     */
    private boolean bigCardPending;

    public DrawBigCardAdHolder(View rootView, AdHolderDelegate adItem) {
        super(rootView, adItem);
    }

    /**
     * Created once and reused: alpha 0 to 1 over 500 ms, accelerating.
     */
    private Animation getFadeInAnimation() {
        if (fadeInAnimation == null) {
            fadeInAnimation = new AlphaAnimation(0, 1);
            fadeInAnimation.setDuration(500);
            fadeInAnimation.setInterpolator(new AccelerateInterpolator());
        }
        return fadeInAnimation;
    }

    @Override
    public void bindView() {
        smallCardView = rootView.findViewById(R.id.ttdp_draw_item_video_ad_small_card2_layout);
        TextView adSourceTv = smallCardView.findViewById(R.id.ttdp_draw_item_video_ad_source);
        // Source is shown with an @ prefix.
        adSourceTv.setText(String.format("@%s", adItem.getSource()));

        TextView descTv = smallCardView.findViewById(R.id.ttdp_draw_item_video_ad_desc_tv);
        descTv.setText(buildDescription(smallCardView.getContext(), adItem.getDescription(), adItem.getLabel()));
        smallCardButton = smallCardView.findViewById(R.id.ttdp_draw_item_video_ad_btn);
        TextView buttonTextView = smallCardView.findViewById(R.id.ttdp_enter_live_room_tv);
        buttonTextView.setText(adItem.getButtonText());
        smallCardView.setVisibility(View.VISIBLE);

        // Only card type 1 has a big card; for other types the big-card fields stay null.
        if (cardType != 1) {
            return;
        }

        bigCardView = rootView.findViewById(R.id.ttdp_draw_item_video_ad_big_card1_layout);
        iconView = bigCardView.findViewById(R.id.ttdp_draw_item_video_ad_icon);
        titleView = bigCardView.findViewById(R.id.ttdp_draw_item_video_ad_title);
        descView = bigCardView.findViewById(R.id.ttdp_draw_item_video_ad_desc);
        liveTextView = bigCardView.findViewById(R.id.ttdp_enter_live_room_tv);
        bigCardButton = bigCardView.findViewById(R.id.ttdp_draw_item_video_ad_btn);
        closeButton = bigCardView.findViewById(R.id.ttdp_draw_item_video_ad_close);

        ImageRequest builder =
                ImageLoader.with(iconView.getContext()).load(adItem.getIconUrl());
        builder.centerCrop();
        // Icon is loaded as a 30 dp square, center-cropped.
        builder.resize(ColorUtils.dp2px(30.0F), ColorUtils.dp2px(30.0F));
        builder.into(iconView);
        titleView.setText(adItem.getSource());
        descView.setText(adItem.getDescription());
        liveTextView.setText(adItem.getButtonText());
        // Closing only hides the big card; the close button is not among the views getClickViews
        // returns.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bigCardView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onProgress(long activeTime, long closeTime) {
        // bigCardView is null unless cardType is 1.
        if (bigCardView == null || bigCardView.getVisibility() == View.VISIBLE || bigCardPending) {
            return;
        }
        // Only one 5000 ms task is pending at a time; hide() removes it.
        bigCardPending = true;
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Cleared first so a later onProgress can schedule again if the card is hidden by
                // the close button.
                bigCardPending = false;
                bigCardView.startAnimation(getFadeInAnimation());
                bigCardView.setVisibility(View.VISIBLE);
            }
        }, 5000);
    }

    @Override
    public void hide() {
        mainHandler.removeCallbacksAndMessages(null);
        // Reset so onProgress can schedule a reveal again after this point.
        bigCardPending = false;
        if (smallCardView != null) {
            smallCardView.setVisibility(View.GONE);
        }
        if (bigCardView != null) {
            bigCardView.setVisibility(View.GONE);
        }
    }

    @Override
    public List<View> getExposeViews() {
        List<View> exposeViewList = new ArrayList<>();
        exposeViewList.add(smallCardView);
        exposeViewList.add(bigCardView);
        return exposeViewList;
    }

    @Override
    public List<View> getClickViews() {
        List<View> buttonList = new ArrayList<>();
        buttonList.add(smallCardButton);
        // Big-card parts are returned only when they were bound, that is for card type 1.
        if (cardType == 1) {
            buttonList.add(iconView);
            buttonList.add(titleView);
            buttonList.add(descView);
            buttonList.add(bigCardButton);
        }
        return buttonList;
    }
}

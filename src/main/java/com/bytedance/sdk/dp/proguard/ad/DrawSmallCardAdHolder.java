/*
 * Binds an ad's small info card and an enter-live button over the given root view, starting the
 * button's inner and outer stroke animations. onProgress does nothing. hide() removes both views.
 * The small card alone counts for exposure, while the card and the button's text view both take
 * clicks.
 */
package com.bytedance.sdk.dp.proguard.ad;

import android.graphics.Color;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.bytedance.sdk.dp.core.ad.AdHolderDelegate;
import www.lxs.dkrd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频广告小卡及进入直播按钮
 */
class DrawSmallCardAdHolder extends DrawAdHolder {

    private View smallCardView;
    private View liveButtonView;
    private TextView liveTextView;

    public DrawSmallCardAdHolder(View rootView, AdHolderDelegate adItem) {
        super(rootView, adItem);
    }

    @Override
    public void bindView() {
        smallCardView = rootView.findViewById(R.id.ttdp_draw_item_video_ad_small_card1_layout);
        TextView adSourceTv = smallCardView.findViewById(R.id.ttdp_draw_item_video_ad_source);
        // Source is shown with an @ prefix, as on the big-card holder's small card.
        adSourceTv.setText(String.format("@%s", adItem.getSource()));
        TextView descTv = smallCardView.findViewById(R.id.ttdp_draw_item_video_ad_desc_tv);
        descTv.setText(buildDescription(smallCardView.getContext(), adItem.getDescription(), adItem.getLabel()));
        smallCardView.setVisibility(View.VISIBLE);

        liveButtonView = rootView.findViewById(R.id.ttdp_draw_item_ad_enter_live_btn);
        liveTextView = liveButtonView.findViewById(R.id.ttdp_draw_item_ad_enter_live_tv);
        View innerStrokeView = liveButtonView.findViewById(R.id.ttdp_draw_item_ad_inner_stroke);
        View outerStrokeView = liveButtonView.findViewById(R.id.ttdp_draw_item_ad_outer_stroke);
        innerStrokeView
                .startAnimation(AnimationUtils.loadAnimation(liveButtonView.getContext(), R.anim.ttdp_enter_live_btn_inner_stroke));
        outerStrokeView
                .startAnimation(AnimationUtils.loadAnimation(liveButtonView.getContext(), R.anim.ttdp_enter_live_btn_outer_stroke));
        // ARGB color string: black at alpha 0x10, a faint tint behind the button.
        liveButtonView.setBackgroundColor(Color.parseColor("#10000000"));
        liveButtonView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProgress(long activeTime, long closeTime) {

    }

    @Override
    public void hide() {
        // smallCardView is set only by bindView, which also sets liveButtonView, so one check
        // guards both.
        if (smallCardView != null) {
            smallCardView.setVisibility(View.GONE);
            liveButtonView.setVisibility(View.GONE);
        }
    }

    @Override
    public List<View> getExposeViews() {
        List<View> smallCardViewList = new ArrayList<>();
        smallCardViewList.add(smallCardView);
        return smallCardViewList;
    }

    @Override
    public List<View> getClickViews() {
        List<View> clickViewList = new ArrayList<>();
        // Clicks are taken on the button's text view, not on the whole button container.
        clickViewList.add(smallCardView);
        clickViewList.add(liveTextView);
        return clickViewList;
    }
}

package com.bytedance.sdk.dp.videocard;

import android.support.annotation.Nullable;

import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.core.api.FeedRepository;
import com.bytedance.sdk.dp.core.net.ApiCallback;
import com.bytedance.sdk.dp.core.reward.RewardHelper;
import com.bytedance.sdk.dp.feed.FeedData;
import com.bytedance.sdk.dp.internal.ad.AdSlotParams;
import com.bytedance.sdk.dp.model.CursorResponse;
import com.bytedance.sdk.dp.net.feedback.FeedRequestParams;

import java.util.List;

/**
 * Loads the strip's feed (the videos of its category) and hands the strip, with the ad slots the
 * card loader registered, to the host's callback.
 */
final class AdLoader {
    private DPWidgetVideoCardParams params;
    private AdSlotParams cardSlot;
    private AdSlotParams innerSlot;
    private String category;

    void setParams(DPWidgetVideoCardParams params) {
        this.params = params;
    }

    void setAdRequests(AdSlotParams cardSlot, AdSlotParams innerSlot) {
        this.cardSlot = cardSlot;
        this.innerSlot = innerSlot;
    }

    void setCategory(String category) {
        this.category = category;
    }

    /** Fetches the category's videos; the card type sizes the cards. */
    void load(final IDPWidgetFactory.Callback callback, final int cardType) {
        fetch(category, new ApiCallback<CursorResponse>() {
            @Override
            public void onSuccess(CursorResponse response) {
                loadWithFeed(response.getItemList(), callback, cardType, null);
            }

            @Override
            public void onError(int code, String message, @Nullable CursorResponse response) {
                if (callback != null) {
                    callback.onError(code, message);
                }
            }
        });
    }

    void loadWithFeed(List<FeedData> feeds, IDPWidgetFactory.Callback callback, int cardType,
                      RewardHelper.Params rewardParams) {
        VideoCardWidget widget = new VideoCardWidget();
        widget.setData(params, category, cardType, feeds);
        if (callback != null) {
            callback.onSuccess(widget);
        }
    }

    static void fetch(String category, ApiCallback<CursorResponse> callback) {
        FeedRequestParams request = FeedRequestParams.create();
        request.setCoverUrl(category);
        FeedRepository.getInstance().fetchFeed(callback, request, null);
    }
}

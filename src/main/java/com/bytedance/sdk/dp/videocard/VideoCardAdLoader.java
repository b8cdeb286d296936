/*
 * Builds two ad slot requests for a video card widget and passes them to an AdLoader that fetches
 * the card content. Each public load method first stores the card params and category, then calls
 * requestPrimary, which registers and loads the card ad slot and then calls requestSecondary to
 * prepare the inner ad slot. The two requests are read back from fields once requestPrimary
 * returns, so that call must come first. When the card params are null, empty ids, a zero hash and
 * a zero card height are used instead.
 */
package com.bytedance.sdk.dp.videocard;

import android.text.TextUtils;

import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.internal.ad.AdSlotParams;
import com.bytedance.sdk.dp.internal.ad.AdManager;
import com.bytedance.sdk.dp.feed.FeedData;
import com.bytedance.sdk.dp.core.reward.RewardHelper;
import com.bytedance.sdk.dp.internal.channel.SceneConfig;
import com.bytedance.sdk.dp.utils.ColorUtils;
import com.bytedance.sdk.dp.utils.InnerManager;

import java.util.List;

public final class VideoCardAdLoader {

    /**
     * Both load methods set cardParams and cardScene before requestPrimary, because both request
     * builders read these fields.
     */
    private DPWidgetVideoCardParams cardParams;
    private AdSlotParams primaryRequest;
    private AdSlotParams secondaryRequest;
    private String cardScene;
    /**
     * Only loadWithScene assigns this field; load keeps its AdLoader in a local variable.
     */
    private AdLoader loader;

    private VideoCardAdLoader() {

    }

    public static VideoCardAdLoader create() {
        return new VideoCardAdLoader();
    }

    /**
     * The slot size comes from VideoCardAdBinder, using the position and the card height. The
     * secondary request is built last, so both request fields are filled when this returns.
     */
    private void requestPrimary(int position) {
        String adKey = cardParams == null ? "" : cardParams.mVideoCardAdCodeId;
        String reqScene = cardParams == null ? "" : cardParams.mScene;
        AdSlotParams request = AdSlotParams.create(reqScene);
        request.setCodeId(adKey);
        request.setExtraParams(null);
        request.setCategory(cardScene);
        // The hash of the params object is passed to both requests; it is 0 when the params are
        // null.
        request.setWidgetHash(cardParams == null ? 0 : cardParams.hashCode());
        request.setWidth(VideoCardAdBinder.getAdWidth(position, cardParams == null ? 0 : cardParams.mCardHeight));
        request.setHeight(VideoCardAdBinder.getAdHeight(position, cardParams == null ? 0 : cardParams.mCardHeight));
        primaryRequest = request;

        AdManager.getInstance()
                .register(2, primaryRequest, cardParams == null ? null : cardParams.mAdListener);
        AdManager.getInstance().loadAd(primaryRequest, 0);
        requestSecondary();
    }

    private void requestSecondary() {
        String key = cardParams == null ? "" : cardParams.mVideoCardInnerAdCodeId;
        String nativeAdKey = cardParams == null ? "" : cardParams.mVideoCardInnerNativeAdCodeId;
        // With inner id "a" and native id "b", the type becomes 4 and the code id "b". If either
        // id is empty, the type stays 1 and the inner id is used, even if it is empty.
        int type = 1;
        // when both inner code ids are set, the native one is used with type 4
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(nativeAdKey)) {
            type = 4;
            key = nativeAdKey;
        }

        int hash = cardParams == null ? 0 : cardParams.hashCode();
        String reqScene = cardParams == null ? "" : cardParams.mScene;
        AdSlotParams request = AdSlotParams.create(reqScene);
        request.setCodeId(key);
        request.setExtraParams(null);
        request.setWidgetHash(hash);
        request.setCategory(cardScene);
        // The width is the screen width converted to dp.
        request.setWidth(ColorUtils.px2dp(ColorUtils.getScreenWidth(InnerManager.getContext())));
        request.setHeight(ColorUtils.dp2px(0));
        secondaryRequest = request;

        // This slot is only prepared, not loaded like the primary one.
        AdManager.getInstance()
                .prepare(type, secondaryRequest, cardParams == null ? null : cardParams.mAdListener);
    }

    public void load(DPWidgetVideoCardParams cardParams,
                     IDPWidgetFactory.Callback daoliuCallback, int position) {
        this.cardParams = cardParams;
        // The category comes from the scene; if it is empty, a fixed default category is used.
        this.cardScene = SceneConfig.getCategory(cardParams == null ? "" : cardParams.mScene);
        if (TextUtils.isEmpty(this.cardScene)) {
            this.cardScene = "open_sv_daoliu_card";
        }
        requestPrimary(position);

        AdLoader loader = new AdLoader();
        loader.setParams(this.cardParams);
        loader.setAdRequests(primaryRequest, secondaryRequest);
        loader.setCategory(cardScene);
        loader.load(daoliuCallback, position);
    }

    public void loadWithScene(
            String reqScene,
            DPWidgetVideoCardParams cardParams,
            IDPWidgetFactory.Callback callback,
            List<FeedData> feedDataList,
            int position,
            RewardHelper.Params rewardParams) {
        this.cardParams = cardParams;
        // The given scene is used as the category directly, with no lookup or default, unlike
        // load.
        this.cardScene = reqScene;
        requestPrimary(position);

        loader = new AdLoader();
        loader.setParams(this.cardParams);
        loader.setAdRequests(primaryRequest, secondaryRequest);
        loader.setCategory(cardScene);
        loader.loadWithFeed(feedDataList, callback, position, rewardParams);
    }

}

/*
 * Bridges a Ks rewarded-video ad to the mediation base class. load() keeps the first returned ad
 * and reports either failure or success, with a non-negative eCPM when bidding. It then maps play
 * start, error, end, click, page dismiss and reward verification onto the base class's callbacks.
 * isReadyStatus() reports whether the kept ad can still be shown, and showAd() plays it.
 */
package www.lxs.dkrd.adn.kuaishou;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.reward.GMCustomRewardAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.List;
import java.util.Map;

public class KsCustomerReward extends GMCustomRewardAdapter {
    private static final String TAG = "TMediationSDK_DEMO_" + KsCustomerReward.class.getSimpleName();
    /**
     * Set in the load callback and read by isReadyStatus and showAd on other threads; volatile
     * keeps the write visible.
     */
    private volatile KsRewardVideoAd rewardAd;

    public boolean isBidding() {
        return getBiddingType() == 1;
    }

    @Override
    public GMAdConstant.AdIsReadyStatus isReadyStatus() {
        // No ad yet, or an ad the SDK reports as no longer enabled, counts as expired.
        if (rewardAd == null || !rewardAd.isAdEnable()) {
            return GMAdConstant.AdIsReadyStatus.AD_IS_EXPIRED;
        } else {
            return GMAdConstant.AdIsReadyStatus.AD_IS_READY;
        }
    }

    @Override
    public void load(final Context context, GMAdSlotRewardVideo gmAdSlotRewardVideo, final GMCustomServiceConfig gmCustomServiceConfig) {
        // A non-numeric slot id makes parseLong throw before the request is made.
        long posId = Long.parseLong(gmCustomServiceConfig.getADNNetworkSlotId());
        // No ad count is set here, unlike the interstitial, so the SDK's default applies.
        KsScene scene = new KsScene.Builder(posId).build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                callLoadFail(new GMCustomAdError(code, msg));
            }

            // 广告填充
            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> ksRewardVideoAds) {
                // A null or empty list reports neither success nor failure.
                if (ksRewardVideoAds != null && ksRewardVideoAds.size() > 0) {
                    rewardAd = ksRewardVideoAds.get(0);

                    if (isBidding()) {
                        try {
                            double ecpmLevel = Double.valueOf(rewardAd.getECPM());
                            // Clamp: -1 becomes 0.0, so this branch never passes a negative price.
                            if (ecpmLevel < 0) {
                                ecpmLevel = 0;
                            }
                            Log.e(TAG, "ecpm:"+ecpmLevel);
                            callLoadSuccess(ecpmLevel);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        callLoadSuccess();
                    }

                    // 设置广告展示回调事件
                    rewardAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                        // 激励视频开始播放
                        @Override
                        public void onVideoPlayStart() {
                            // Show is reported when playback starts.
                            callRewardVideoAdShow();
                        }

                        // 在视频播放过程中出错
                        @Override
                        public void onVideoPlayError(int code, int extra) {
                            callRewardVideoError();
                        }

                        // 视频播放结束
                        @Override
                        public void onVideoPlayEnd() {
                            callRewardVideoComplete();
                        }

                        // Skip-to-end, extra reward and step rewards are not forwarded.
                        @Override
                        public void onVideoSkipToEnd(long playDuration) {

                        }

                        // 广告被点击
                        @Override
                        public void onAdClicked() {
                            callRewardVideoAdClick();
                        }

                        // 广告关闭
                        @Override
                        public void onPageDismiss() {
                            // Page dismiss is what the mediation layer sees as the ad closing.
                            callRewardVideoAdClosed();
                        }

                        @Override
                        public void onRewardVerify() {
                            // The reward is passed as a freshly built RewardItem that carries
                            // nothing from the SDK callback.
                            callRewardVideoRewardVerify(new RewardItem());
                        }

                        // 额外奖励
                        @Override
                        public void onExtraRewardVerify(int rewardType) {

                        }

                        @Override
                        public void onRewardStepVerify(int taskType, int currentTaskStatus) {

                        }
                    });
                }
            }

            // Only onRewardVideoAdLoad acts on loaded ads; this result callback is ignored.
            @Override
            public void onRewardVideoResult(List<KsRewardVideoAd> ksRewardVideoAds) {

            }
        });
    }

    @Override
    public void receiveBidResult(boolean isWin, double winnerPrice, int loseType, Map<String, Object> extra) {
        // Only delegates to the base class; the Ks ad is not told the bid outcome.
        super.receiveBidResult(isWin, winnerPrice, loseType, extra);
    }


    //在onRewardVideoAdLoad()方法中回调后，调用展示接口展示广告
    @Override
    public void showAd(Activity activity) {
        // No-op until a load has stored an ad; plays it with the default config.
        if (rewardAd != null) {
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().build();
            rewardAd.showRewardVideoAd(activity, videoPlayConfig);
        }
    }
}

/*
 * Loads one Ks interstitial for a mediation slot and reports the outcome to the mediation base
 * class. load() requests the ad, and its listener keeps the first ad and reports either success or
 * failure, with a clamped eCPM price when bidding. It then wires show, close and click back to the
 * base class. showAd() later plays the kept ad with sound on.
 */
package www.lxs.dkrd.adn.kuaishou;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.interstitial.GMCustomInterstitialAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.List;

public class KsCustomerInterstitial extends GMCustomInterstitialAdapter {
    private static final String TAG = "TMediationSDK_DEMO_" + KsCustomerInterstitial.class.getSimpleName();
    /**
     * Written in the SDK's load callback and read in showAd, possibly on another thread, so it is
     * volatile.
     */
    private volatile KsInterstitialAd interstitialAd;

    /**
     * Bidding type 1 is the case where load success must carry a price.
     */
    public boolean isBidding() {
        return getBiddingType() == 1;
    }

    @Override
    public void load(Context context, GMAdSlotInterstitial gmAdSlotInterstitial, final GMCustomServiceConfig gmCustomServiceConfig) {
        // The slot id must be a decimal long; otherwise parseLong throws here, before any load
        // callback.
        long posId = Long.parseLong(gmCustomServiceConfig.getADNNetworkSlotId());
        KsScene scene = new KsScene.Builder(posId).adNum(1).build();
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
                callLoadFail(new GMCustomAdError(code, msg));
            }

            @Override
            public void onRequestResult(int adNumber) {

            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> adList) {
                // A null or empty list calls neither callLoadSuccess nor callLoadFail.
                if (adList != null && adList.size() > 0) {
                    interstitialAd = adList.get(0);
                    if (isBidding()) {
                        try {
                            double ecpmLevel = Double.valueOf(interstitialAd.getECPM());
                            // Negative prices are reported as 0, so -5 becomes 0.0, while a price
                            // of 300 passes unchanged.
                            if (ecpmLevel < 0) {
                                ecpmLevel = 0;
                            }
                            Log.e(TAG, "ecpm:"+ecpmLevel);
                            callLoadSuccess(ecpmLevel);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Non-bidding slots report success with no price.
                        callLoadSuccess();
                    }
                    // 设置广告展示回调事件
                    interstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                        // 广告展示
                        @Override
                        public void onAdShow() {
                            callInterstitialShow();
                        }

                        // 广告关闭
                        @Override
                        public void onAdClosed() {
                            callInterstitialClosed();
                        }

                        // Page dismiss, video events and skip are not forwarded; only show, close
                        // and click reach the base class.
                        @Override
                        public void onPageDismiss() {
                        }

                        // 在视频播放过程中出错
                        @Override
                        public void onVideoPlayError(int code, int extra) {
                        }

                        // 视频播放结束
                        @Override
                        public void onVideoPlayEnd() {
                        }

                        // 广告被点击
                        @Override
                        public void onAdClicked() {
                            callInterstitialAdClick();
                        }

                        // 视频播放开始
                        @Override
                        public void onVideoPlayStart() {
                        }

                        // 跳过广告
                        @Override
                        public void onSkippedAd() {

                        }
                    });
                }
            }
        });
    }


    // 在onInterstitialAdLoad()方法中回调后，调用展示接口展示广告
    @Override
    public void showAd(Activity activity) {
        // Does nothing until a load has stored an ad; each call shows that same stored ad object.
        if (interstitialAd != null) {
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().videoSoundEnable(true).build();
            interstitialAd.showInterstitialAd(activity, config);
        }
    }

}

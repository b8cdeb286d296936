/*
 * Shows one full-screen interstitial per call to requestAd and reports its show and click events
 * to a tracking server. requestAd first asks the server for a slot configuration. The reply picks
 * either the express interstitial path (loadExpressAd, which polls until the ad is ready) or the
 * mediation path (loadFullAd, then showFullAd), and an error reply falls back to a fixed slot on
 * the mediation path. The singleton keeps context, callback, slotId, adType and trackId from the
 * latest request, so a new request overwrites the values an earlier one is still using. Contexts
 * are cast to Activity when ads load and show, and release should be called to unregister the
 * config callback and stop polling.
 */
package api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.ArrayMap;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

import java.util.Timer;
import java.util.TimerTask;

import www.lxs.dkrd.config.AppConfig;
import download.AppHelper;
import www.lxs.dkrd.net.HttpCallback;
import www.lxs.dkrd.net.HttpRequest;

public class InterstitialAdManager {
    private Context context;
    private AdCallback callback;
    /**
     * Static and read only by loadFullAd, which shows it instead of loading a new ad when it is
     * ready and pendingFullShow is set.
     */
    private static GMInterstitialFullAd fullAd;
    private ExpressInterstitialAd expressAd;
    private String slotId = "";
    private int adType = 0;
    private String trackId = "0";
    /**
     * Volatile, so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile InterstitialAdManager instance;
    /**
     * Each call to loadFullAd reads this flag and clears it, whichever branch it takes.
     */
    private static boolean pendingFullShow = false;
    /**
     * Polls the express ad for readiness. It is cancelled and nulled on show, on timeout, on
     * release or when a new express load starts.
     */
    private Timer timer;
    /**
     * Registered when the mediation SDK config has not loaded yet, so loadFullAd runs once the
     * config arrives; release unregisters it.
     */
    private GMSettingConfigCallback configCallback = () -> loadFullAd();
    /**
     * Milliseconds of polling so far. It is reset for each express load and rises by 500 on each
     * timer tick.
     */
    private long elapsedMs = 0;

    /**
     * Cancels any earlier poll first so a stale timer cannot show or fail for the new ad, then
     * builds a fresh ad for the current slotId and starts loading. onADLoaded starts the poll that
     * shows it.
     */
    private void loadExpressAd() {
        elapsedMs = 0;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        expressAd = new ExpressInterstitialAd(context, slotId);
        expressAd.setLoadListener(new ExpressInterstitialListener() {
            @Override
            public void onAdCacheFailed() {
            }

            @Override
            public void onAdCacheSuccess() {
            }

            // Exposure failure, load failure and no-fill all end in onFail, so callers get one
            // failure signal whatever the cause.
            @Override
            public void onADExposureFailed() {
                if (callback != null)
                    callback.onFail();
            }

            @Override
            public void onADExposed() {
                if (callback != null)
                    callback.onShow();
                String ecpm="";
                if(expressAd.getECPMLevel()!=null)
                    ecpm=expressAd.getECPMLevel();
                // platformname stays empty on this path. Example: adType 5, tid "abc" and no eCPM
                // level give "?class=10001&channel=<tab>&type=5&ecpm=&tid=abc&platformname=".
                String params="?class=10001&channel="+AppConfig.selectedTabIndex+"&type="+adType+"&ecpm="+ecpm+"&tid="+trackId+"&platformname=";
                new HttpRequest(context,null,"GET").request("https://api.adtrack.example/api/v2/ads/action/showed"+params,null);
            }

            @Override
            public void onAdFailed(int code, String message) {
                if (callback != null)
                    callback.onFail();
            }

            @Override
            public void onLpClosed() {
            }

            @Override
            public void onNoAd(int code, String message) {
                if (callback != null)
                    callback.onFail();
            }

            @Override
            public void onAdClose() {
                if (callback != null)
                    callback.onClose();
            }

            @Override
            public void onADLoaded() {
                // 每500ms检查一次广告是否就绪，超过3秒后放弃
                timer = new Timer();
                // The task runs at once and then every 500 ms. Ticks at 0, 500 … 2500 ms each add
                // 500 and check readiness, so after six checks elapsedMs reaches 3000 and the
                // seventh tick gives up.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (elapsedMs >= 3000) {
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            if (callback != null)
                                new Handler(Looper.getMainLooper()).post(callback::onFail);
                            return;
                        }
                        elapsedMs += 500;
                        if (expressAd != null && expressAd.isReady()) {
                            // The context passed to requestAd must be an Activity, or this cast
                            // throws on the timer thread.
                            Activity activity = (Activity) context;
                            // Captured locally so the UI-thread lambda shows this instance even if
                            // a later load replaces expressAd.
                            ExpressInterstitialAd readyAd = expressAd;
                            activity.runOnUiThread(() -> readyAd.show(activity));
                            // Stopping the timer here means the ad is shown at most once per load.
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                        }
                    }
                }, 0, 500);
            }

            @Override
            public void onVideoDownloadSuccess() {

            }

            @Override
            public void onVideoDownloadFailed() {

            }

            @Override
            public void onAdClick() {
                // Click reports build the same query as show reports and send it to the clicked
                // action instead.
                String ecpm="";
                if(expressAd.getECPMLevel()!=null)
                    ecpm=expressAd.getECPMLevel();
                String params="?class=10001&channel="+AppConfig.selectedTabIndex+"&type="+adType+"&ecpm="+ecpm+"&tid="+trackId+"&platformname=";
                new HttpRequest(context,null,"GET").request("https://api.adtrack.example/api/v2/ads/action/clicked"+params,null);
            }
        });
        expressAd.load();

    }

    /**
     * Builds a new mediation ad for the current slotId and shows it as soon as it loads. Its slot
     * settings match the interstitial slot preloaded by SdkInitializer.preloadAds. A load failure
     * goes to onFail, and the cached event is ignored.
     */
    private void loadFullAd() {
        // A ready static fullAd is shown without a new load when a show is pending.
        if (pendingFullShow && fullAd != null && fullAd.isReady()) {
            pendingFullShow = false;
            showFullAd(fullAd);
            return;
        }
        pendingFullShow = false;
        // This cast also needs the stored context to be an Activity.
        GMInterstitialFullAd ad = new GMInterstitialFullAd((Activity) context, slotId);
        GMAdSlotInterstitialFull slotInterstitialFull = new GMAdSlotInterstitialFull.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setImageAdSize(600, 600) //根据广告平台选择的尺寸
                .setVolume(0.5f)// 声音设置 0-1
                .setUserID(AppConfig.deviceId)//用户id
                .setOrientation(2) //设置期望视频播放的方向
                .build();
        ad.loadAd(slotInterstitialFull, new GMInterstitialFullAdLoadCallback() {
            @Override
            public void onInterstitialFullLoadFail(AdError adError) {
                if (callback != null)
                    callback.onFail();
            }

            @Override
            public void onInterstitialFullAdLoad() {
                // Shows on the load event rather than waiting for onInterstitialFullCached.
                showFullAd(ad);
            }

            @Override
            public void onInterstitialFullCached() {
            }
        });
    }

    /**
     * Creates the single shared manager on first use; the second null check inside the lock stops
     * two racing threads from each creating one.
     */
    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            synchronized (InterstitialAdManager.class) {
                if (instance == null) {
                    instance = new InterstitialAdManager();
                }
            }
        }
        return instance;
    }

    private void showFullAd(GMInterstitialFullAd ad) {
        // Attaches the listener before showAd so no show or close event is missed. An ad that is
        // null or not ready fails at once through onFail.
        if (ad != null && ad.isReady()) {
            {
                ad.setAdInterstitialFullListener(new GMInterstitialFullAdListener() {
                    @Override
                    public void onInterstitialFullShowFail(@NonNull AdError adError) {
                        if (callback != null)
                            callback.onFail();
                    }

                    @Override
                    public void onAdLeftApplication() {
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onInterstitialFullClosed() {
                        if (callback != null)
                            callback.onClose();
                    }

                    @Override
                    public void onInterstitialFullShow() {
                        if (callback != null)
                            callback.onShow();
                        // The reported eCPM is the pre-eCPM of the ad actually shown, or empty
                        // when the SDK gives none. Unlike the express path, platformname carries
                        // the network platform id.
                        String ecpm="";
                        if(ad.getShowEcpm()!=null)
                            ecpm=ad.getShowEcpm().getPreEcpm();
                        String params="?class=10001&channel="+AppConfig.selectedTabIndex+"&type="+adType+"&ecpm="+ecpm+"&tid="+trackId+"&platformname="+ad.getAdNetworkPlatformId();
                        new HttpRequest(context,null,"GET").request("https://api.adtrack.example/api/v2/ads/action/showed"+params,null);
                    }

                    @Override
                    public void onInterstitialFullClick() {
                        String ecpm="";
                        if(ad.getShowEcpm()!=null)
                            ecpm=ad.getShowEcpm().getPreEcpm();
                        String params="?class=10001&channel="+AppConfig.selectedTabIndex+"&type="+adType+"&ecpm="+ecpm+"&tid="+trackId+"&platformname="+ad.getAdNetworkPlatformId();
                        new HttpRequest(context,null,"GET").request("https://api.adtrack.example/api/v2/ads/action/clicked"+params,null);
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onRewardVerify(@NonNull RewardItem rewardItem) {
                    }

                    @Override
                    public void onSkippedVideo() {
                    }

                    // Video errors are also reported as onFail.
                    @Override
                    public void onVideoError() {
                        if (callback != null)
                            callback.onFail();
                    }
                });
                ad.showAd((Activity) context);
            }
        } else {
            if (callback != null)
                callback.onFail();
        }
    }

    public void requestAd(Context context, int type, AdCallback adCallback) {
        // Stores the caller's context, type and callback on the singleton before the config
        // request, because every later callback reads them from these fields.
        this.context = context;
        this.adType = type;
        this.callback = adCallback;
        HttpCallback httpCallback = new HttpCallback() {
            @Override
            public void onError(ArrayMap<String, Object> msg, Context context) {
                // A reply without "code" counts as -1. Like any code other than 40303 and 40304,
                // it falls through to the fixed fallback slot below.
                int statusCode;
                if (msg.containsKey("code"))
                    statusCode = Integer.parseInt(String.valueOf(msg.get("code")));
                else
                    statusCode = -1;
                if (statusCode == 40303 || statusCode == 40304) {
                    // For these two codes the default HttpCallback error handling runs and the
                    // request ends in failure without loading an ad.
                    super.onError(msg, context);
                    if (adCallback != null)
                        adCallback.onFail();
                    return;
                }
                // trackId is not set on this path, so reports carry the default "0" or the tid of
                // an earlier successful request.
                slotId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
                // If the mediation config is already loaded the ad loads now; otherwise
                // configCallback defers loadFullAd until the config arrives.
                if (GMMediationAdSdk.configLoadSuccess()) {
                    loadFullAd();
                } else {
                    GMMediationAdSdk.registerConfigCallback(configCallback);
                }
            }

            @Override
            public void onSuccess(ArrayMap<String, Object> msg) {
                //获取到广告配置后的处理
                if (msg.containsKey("aid") && !AppHelper.isEmptyString(String.valueOf(msg.get("aid")))) {
                    // A missing "tid" is stored as the text "null", because String.valueOf of a
                    // null object gives that.
                    trackId = String.valueOf(msg.get("tid"));
                    slotId = String.valueOf(msg.get("aid"));
                    if (msg.containsKey("channel") && Integer.parseInt(String.valueOf(msg.get("channel"))) == 3) {// 渠道3使用百度插屏
                        // The express path needs no mediation config, so it returns before the
                        // config check.
                        loadExpressAd();
                        return;
                    }
                    if (GMMediationAdSdk.configLoadSuccess()) {
                        loadFullAd();
                    } else {
                        GMMediationAdSdk.registerConfigCallback(configCallback);
                    }
                } else {
                    // A reply without a non-empty "aid" ends in failure.
                    if (adCallback != null)
                        adCallback.onFail();

                }
            }
        };
        HttpRequest request = new HttpRequest(this.context, httpCallback, "GET");
        // The load request always sends channel 0, while show and click reports send
        // AppConfig.selectedTabIndex.
        request.request("https://api.adtrack.example/api/v2/ads/action/load?class=10001&&channel=0&type=" + type, null);
    }

    public void release() {
        // Unregistering keeps a late config arrival from starting loadFullAd after the caller is
        // done. The context and callback fields stay set.
        if (configCallback != null)
            GMMediationAdSdk.unregisterConfigCallback(configCallback);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Only onFail must be implemented; onClose and onShow default to doing nothing.
     */
    public static abstract class AdCallback {
        public void onClose() {

        }

        public abstract void onFail();

        public void onShow() {

        }
    }
}

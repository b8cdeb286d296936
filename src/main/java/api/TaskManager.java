/*
 * Process-wide singleton that runs one reward-video ad at a time. loadWithTicket stores the
 * caller's context, type, ticket and listener, shows a loading dialog and asks the server for a
 * slot id and ecpm. Once the mediation SDK config is ready, loadRewardAd either reuses a ready
 * static ad or loads a new GMRewardAd, whose result goes to RewardLoadCallback. showRewardAd
 * attaches a listener that reports show, click, close and error events to the server and forwards
 * them to ApiCallback. AppConfig.rewardLoaded blocks overlapping loads, and the context must be an
 * Activity.
 */
package api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.CountDownTimer;
import android.util.ArrayMap;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import www.lxs.dkrd.R;
import www.lxs.dkrd.config.AppConfig;
import download.AppHelper;
import www.lxs.dkrd.fview.FloatView;
import www.lxs.dkrd.net.HttpCallback;
import www.lxs.dkrd.net.HttpRequest;
import www.lxs.dkrd.view.custom.CustomApplication;

public class TaskManager {
    /**
     * Set by showLoadingDialog and set back to null by dismissLoadingDialog; it is null whenever
     * no dialog is tracked.
     */
    private AlertDialog loadingDialog;
    /**
     * Replaced on every accepted loadWithTicket call. Many paths cast it to Activity to reach the
     * UI thread or to show the ad.
     */
    Context context;
    /**
     * Time the dialog appeared. Ads that load sooner than one second after it wait out the rest of
     * that second.
     */
    long loadStartTime = 0L;
    /**
     * Slot id taken from the load response. An ordinary load-request error sets it to empty before
     * loading goes ahead.
     */
    private String adSlotId = "";
    int adType = 0;
    /**
     * When true, the floating view is attached on show, the GIF overlay appears at video end or
     * skip, and the floating view is detached on close.
     */
    private boolean closeOnFinish = false;
    ApiCallback listener = null;
    private String ticket = "";
    /**
     * Value from the load response, appended to the show, click and completion reports.
     */
    private String ecpm = "0";
    /**
     * Once set it is never cleared in this class, so the GIF overlay appears at most once for the
     * life of the singleton.
     */
    private boolean overlayShown = false;
    /**
     * Registered when the SDK config is not loaded yet, so loadRewardAd runs when the config
     * arrives; unregisterConfigCallback removes it.
     */
    private GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public final void configLoad() {
            TaskManager.this.loadRewardAd();
        }
    };
    /**
     * Static state: loadRewardAd shows rewardAd instead of loading a new ad only when pendingLoad
     * is true and the ad is ready, and it clears pendingLoad on both branches.
     */
    private static boolean pendingLoad = false;
    private static GMRewardAd rewardAd = null;
    /**
     * Volatile so that the double-checked lock in getInstance never hands out a partly built
     * instance.
     */
    private static volatile TaskManager instance = null;

    /**
     * The empty default methods let callers override only the events they need.
     */
    public static class ApiCallback {
        public void onAdClick() {
        }

        public void onAdClose() {
        }

        public void onRewardResult(ArrayMap<String, Object> arrayMap) {
        }

        public void onAdFail() {
        }
    }

    /**
     * The custom layout is set on the window after show(), so it replaces the dialog's default
     * content. A dim amount of zero leaves the screen behind undimmed, and the dialog cannot be
     * cancelled.
     */
    private void showLoadingDialog() {
        AlertDialog create = new AlertDialog.Builder(this.context).create();
        this.loadingDialog = create;
        Window window = create.getWindow();
        this.loadingDialog.show();
        window.setDimAmount(0.0f);
        window.setContentView(R.layout.loading_dialog);
        this.loadingDialog.setCancelable(false);
    }

    /**
     * Shows the ad only if it is non-null and ready. Otherwise the dialog closes and onAdFail is
     * called directly on the caller's thread.
     */
    final void showRewardAd(final GMRewardAd gMRewardAd) {
        if (gMRewardAd != null && gMRewardAd.isReady()) {
            gMRewardAd.setRewardAdListener(new GMRewardedAdListener() {
                @Override
                public void onRewardClick() {
                    if (TaskManager.this.listener != null) {
                        TaskManager.this.listener.onAdClick();
                    }
                    String str = "";
                    if (gMRewardAd.getShowEcpm() != null) {
                        str = "" + gMRewardAd.getShowEcpm().getPreEcpm();
                    }
                    new HttpRequest(TaskManager.this.context, null, "GET").request("https://api.service.example/api/v2/ads/action/clicked?class=10000&channel=" + AppConfig.selectedTabIndex + "&type=" + TaskManager.this.adType + "" + str + "" + TaskManager.this.ecpm + "&platformname=" + gMRewardAd.getAdNetworkPlatformId(), null);
                    if (TaskManager.this.isAdTypeWithDelay(TaskManager.this.adType) && AppHelper.isEmptyString(AppConfig.videoDownTicket)) {
                        new HttpRequest(TaskManager.this.context, new HttpCallback() {
                            @Override
                            public void onSuccess(ArrayMap<String, Object> arrayMap) {
                                AppConfig.videoDownTicket = String.valueOf(arrayMap.get("ticket"));
                            }
                        }, "GET").request("https://api.service.example/api/v2/videodown/click?id=" + TaskManager.this.getAdTypeCode(TaskManager.this.adType), null);
                    }
                }

                @Override
                public void onRewardVerify(RewardItem rewardItem) {
                }

                @Override
                public void onRewardedAdClosed() {
                    // bannerShown is reset to false by each loadRewardAd, so the completion report
                    // is sent at most once per load even if close fires again.
                    if (TaskManager.this.closeOnFinish) {
                        TaskManager.this.closeOverlayAd();
                    }
                    if (AppConfig.bannerShown) {
                        return;
                    }
                    AppConfig.bannerShown = true;
                    String str = "";
                    if (gMRewardAd.getShowEcpm() != null) {
                        str = "" + gMRewardAd.getShowEcpm().getPreEcpm();
                    }
                    new HttpRequest(TaskManager.this.context, new HttpCallback() {
                        @Override
                        public void onSuccess(final ArrayMap<String, Object> arrayMap) {
                            // Retryable types receive onAdClose and the reward result together,
                            // after the server answers. Other types get onAdClose below without
                            // waiting for the response.
                            if (TaskManager.this.listener == null || !TaskManager.this.isAdTypeRetryable(TaskManager.this.adType)) {
                                return;
                            }
                            ((Activity) TaskManager.this.context).runOnUiThread(new Runnable() {
                                @Override
                                public final void run() {
                                    TaskManager.this.listener.onAdClose();
                                    TaskManager.this.listener.onRewardResult(arrayMap);
                                }
                            });
                        }
                    }, "GET").request("https://api.service.example/api/v2/ads/action/completed?class=10000&type=" + TaskManager.this.adType + "&ticket=" + TaskManager.this.ticket + "" + str + "" + TaskManager.this.ecpm + "&platformname=" + gMRewardAd.getAdNetworkPlatformId(), null);
                    if (TaskManager.this.listener == null || TaskManager.this.isAdTypeRetryable(TaskManager.this.adType)) {
                        return;
                    }
                    ((Activity) TaskManager.this.context).runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            TaskManager.this.listener.onAdClose();
                        }
                    });
                }

                @Override
                public void onRewardedAdShow() {
                    // With closeOnFinish set, the floating view is attached as the ad starts, and
                    // then the show is reported.
                    if (TaskManager.this.closeOnFinish) {
                        TaskManager.this.showOverlayAd();
                    }
                    String str = "";
                    if (gMRewardAd.getShowEcpm() != null) {
                        str = "" + gMRewardAd.getShowEcpm().getPreEcpm();
                    }
                    new HttpRequest(TaskManager.this.context, null, "GET").request("https://api.service.example/api/v2/ads/action/showed?class=10000&channel=" + AppConfig.selectedTabIndex + "&type=" + TaskManager.this.adType + "" + str + "" + TaskManager.this.ecpm + "&platformname=" + gMRewardAd.getAdNetworkPlatformId(), null);
                }

                @Override
                public void onRewardedAdShowFail(final AdError adError) {
                    // Follows the same steps as RewardLoadCallback's load failure: report the
                    // error, then show a toast for retryable types or call onAdFail for the
                    // others.
                    TaskManager.this.dismissLoadingDialog();
                    new HttpRequest(TaskManager.this.context, null).request("https://api.service.example/api/v2/ads/action/err", "code=" + adError.code + "&error=" + adError.message);
                    if (TaskManager.this.isAdTypeRetryable(TaskManager.this.adType)) {
                        ((Activity) TaskManager.this.context).runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                AppHelper.showToast(TaskManager.this.context, "");
                            }
                        });
                    } else if (TaskManager.this.listener != null) {
                        ((Activity) TaskManager.this.context).runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                TaskManager.this.listener.onAdFail();
                            }
                        });
                    }
                }

                @Override
                public void onVideoComplete() {
                    // Both finishing and skipping the video lead to the GIF overlay when
                    // closeOnFinish is set.
                    if (TaskManager.this.closeOnFinish) {
                        TaskManager.this.showGifOverlay();
                    }
                }

                @Override
                public void onSkippedVideo() {
                    if (TaskManager.this.closeOnFinish) {
                        TaskManager.this.showGifOverlay();
                    }
                }

                @Override
                public void onVideoError() {
                    // Same steps as the show-failure path, except that the error report is posted
                    // with an empty body.
                    TaskManager.this.dismissLoadingDialog();
                    new HttpRequest(TaskManager.this.context, null).request("https://api.service.example/api/v2/ads/action/err", "");
                    if (TaskManager.this.isAdTypeRetryable(TaskManager.this.adType)) {
                        ((Activity) TaskManager.this.context).runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                AppHelper.showToast(TaskManager.this.context, "");
                            }
                        });
                    } else if (TaskManager.this.listener != null) {
                        ((Activity) TaskManager.this.context).runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                TaskManager.this.listener.onAdFail();
                            }
                        });
                    }
                }
            });
            // Showing requires an Activity; any other context throws ClassCastException here.
            gMRewardAd.showRewardAd((Activity) this.context);
        } else {
            dismissLoadingDialog();
            ApiCallback apiCallback = this.listener;
            if (apiCallback != null) {
                apiCallback.onAdFail();
            }
        }
    }

    private void showGifOverlay() {
        if (this.overlayShown) {
            return;
        }
        // The flag is set before the view is built, so a later completion or skip callback does
        // not add a second overlay.
        this.overlayShown = true;
        FloatView.getInstance().setLayout(R.layout.xinfu_gif);
        FloatView.getInstance().setDraggable(false);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = 8388659;
        // Only the top margin is changed, to 350 pixels; the other margins are kept.
        layoutParams.setMargins(layoutParams.leftMargin, 350, layoutParams.rightMargin, layoutParams.bottomMargin);
        FloatView.getInstance().setLayoutParams(layoutParams);
        FloatView.getInstance().show();
        // Glide is bound to the activity returned by CustomApplication.getActivity and keeps the
        // decoded GIF resource in its disk cache.
        Glide.with(((CustomApplication) this.context.getApplicationContext()).getActivity()).asGif().apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).load(Integer.valueOf(R.drawable.xinfu_gif)).into((ImageView) FloatView.getInstance().getView().findViewById(R.id.view_xinfu_container));
        // The close button removes the floating view, but overlayShown stays true, so the GIF does
        // not come back.
        FloatView.getInstance().getView().findViewById(R.id.iv_xinfu_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FloatView.getInstance().remove();
            }
        });
    }

    private void showOverlayAd() {
        FloatView.getInstance().attach(((CustomApplication) this.context.getApplicationContext()).getActivity());
    }

    private void loadRewardAd() {
        // Reset here so that this load's close event can send the completion report once.
        AppConfig.bannerShown = false;
        if (pendingLoad && rewardAd != null && rewardAd.isReady()) {
            pendingLoad = false;
            long currentTimeMillis = System.currentTimeMillis();
            long startTime = this.loadStartTime;
            // keep the loading dialog visible for at least one second
            if (currentTimeMillis - startTime < 1000) {
                // Example: if 250 ms have passed, the timer runs for 750 ms with a single interval
                // of the same length, so only onFinish matters.
                long remainingMillis = 1000 - (currentTimeMillis - startTime);
                new CountDownTimer(remainingMillis, remainingMillis) {
                    @Override
                    public void onFinish() {
                        TaskManager.this.dismissLoadingDialog();
                        TaskManager.this.showRewardAd(TaskManager.rewardAd);
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                    }
                }.start();
            } else {
                dismissLoadingDialog();
                showRewardAd(rewardAd);
            }
        } else {
            pendingLoad = false;
            // A new ad is built for the server-supplied slot id and loaded muted at zero volume,
            // with the device id as the user id; RewardLoadCallback handles the result.
            GMRewardAd gMRewardAd = new GMRewardAd((Activity) this.context, this.adSlotId);
            gMRewardAd.loadAd(new GMAdSlotRewardVideo.Builder().setMuted(true).setVolume(0.0f).setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build()).setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build()).setRewardName("").setRewardAmount(666).setUserID(AppConfig.deviceId).setUseSurfaceView(false).setOrientation(1).build(), new RewardLoadCallback(this, gMRewardAd));
        }
        // rewardLoaded is cleared one second after this point whatever the outcome, so a new
        // loadWithTicket call is accepted after that even if this ad is still loading or showing.
        new CountDownTimer(1000L, 500L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                AppConfig.rewardLoaded = false;
            }
        }.start();
    }

    private void closeOverlayAd() {
        FloatView.getInstance().detach(((CustomApplication) this.context.getApplicationContext()).getActivity());
    }

    /**
     * Double-checked locking: the unsynchronized check avoids taking the lock once the instance
     * exists.
     */
    public static TaskManager getInstance() {
        if (instance == null) {
            synchronized (TaskManager.class) {
                if (instance == null) {
                    instance = new TaskManager();
                }
            }
        }
        return instance;
    }

    public void load(Context context, int adType, String ticket, ApiCallback apiCallback) {
        // Same as loadWithTicket with closeOnFinish set to false.
        loadWithTicket(context, adType, ticket, apiCallback, false);
    }

    public void loadWithTicket(Context context, int adType, String ticket, ApiCallback apiCallback, boolean closeOnFinish) {
        // A call that arrives while rewardLoaded is true is dropped silently, and its listener is
        // never called.
        if (AppConfig.rewardLoaded) {
            return;
        }
        this.adType = adType;
        this.ticket = ticket;
        this.closeOnFinish = closeOnFinish;
        this.listener = apiCallback;
        this.context = context;
        AppConfig.rewardLoaded = true;
        showLoadingDialog();
        // The one-second minimum display time for the dialog is measured from this timestamp.
        this.loadStartTime = System.currentTimeMillis();
        new HttpRequest(context, new HttpCallback() {
            @Override
            public void onError(ArrayMap<String, Object> arrayMap, Context ctx) {
                int code;
                if (arrayMap.containsKey("code")) {
                    code = Integer.parseInt(String.valueOf(arrayMap.get("code")));
                } else {
                    code = -1;
                }
                // These two codes end the attempt: the base handler runs, the guard is released,
                // the dialog closes and the listener gets onAdFail. Any other error still loads,
                // with an empty slot id.
                if (code == 40303 || code == 40304) {
                    super.onError(arrayMap, ctx);
                    AppConfig.rewardLoaded = false;
                    TaskManager.this.dismissLoadingDialog();
                    if (TaskManager.this.listener != null) {
                        TaskManager.this.listener.onAdFail();
                        return;
                    }
                    return;
                }
                TaskManager.this.adSlotId = "";
                if (GMMediationAdSdk.configLoadSuccess()) {
                    TaskManager.this.loadRewardAd();
                } else {
                    GMMediationAdSdk.registerConfigCallback(TaskManager.this.configCallback);
                }
            }

            @Override
            public void onSuccess(ArrayMap<String, Object> arrayMap) {
                // A missing or empty field ends the attempt in the same way as the two fatal error
                // codes.
                if (!arrayMap.containsKey("") || AppHelper.isEmptyString(String.valueOf(arrayMap.get("")))) {
                    AppConfig.rewardLoaded = false;
                    TaskManager.this.dismissLoadingDialog();
                    if (TaskManager.this.listener != null) {
                        TaskManager.this.listener.onAdFail();
                        return;
                    }
                    return;
                }
                TaskManager.this.ecpm = String.valueOf(arrayMap.get(""));
                TaskManager.this.adSlotId = String.valueOf(arrayMap.get(""));
                // If the SDK config is not ready yet, configCallback runs loadRewardAd once the
                // config loads.
                if (GMMediationAdSdk.configLoadSuccess()) {
                    TaskManager.this.loadRewardAd();
                } else {
                    GMMediationAdSdk.registerConfigCallback(TaskManager.this.configCallback);
                }
            }
        }, "GET").request("https://api.service.example/api/v2/ads/action/load?class=10000&&channel=" + AppConfig.selectedTabIndex + "&type=" + this.adType, null);
    }

    /**
     * The dialog is dismissed only if its activity is still alive. Whenever a dialog is held, the
     * reference is cleared, so the next showLoadingDialog starts fresh.
     */
    public void dismissLoadingDialog() {
        AlertDialog alertDialog = this.loadingDialog;
        if (alertDialog != null) {
            if (alertDialog.isShowing()) {
                Context baseContext = ((ContextWrapper) this.loadingDialog.getContext()).getBaseContext();
                if (baseContext instanceof Activity) {
                    Activity activity = (Activity) baseContext;
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        this.loadingDialog.dismiss();
                    }
                } else {
                    this.loadingDialog.dismiss();
                }
            }
            this.loadingDialog = null;
        }
    }

    /**
     * Removes configCallback so that a config load arriving later no longer starts loadRewardAd.
     */
    public void unregisterConfigCallback() {
        GMSettingConfigCallback gMSettingConfigCallback = this.configCallback;
        if (gMSettingConfigCallback != null) {
            GMMediationAdSdk.unregisterConfigCallback(gMSettingConfigCallback);
        }
    }

    /**
     * Types 10, 11, 15, 16, 19 and 20 fetch a download ticket on click, and getAdTypeCode gives
     * the id sent with that request.
     */
    private boolean isAdTypeWithDelay(int adType) {
        return adType == 10 || adType == 11 || adType == 15 || adType == 16 || adType == 19 || adType == 20;
    }

    /**
     * Example: type 16 maps to 11 and type 20 to 13; every other type, including 10 and 11, maps
     * to 6.
     */
    private int getAdTypeCode(int adType) {
        if (adType == 15 || adType == 16) {
            return 11;
        }
        if (adType == 19 || adType == 20) {
            return 13;
        }
        return 6;
    }

    /**
     * Retryable types (1, 8, 9 and 12) get a toast on failure instead of onAdFail. They receive
     * onAdClose and the reward result only after the completion report succeeds.
     */
    final boolean isAdTypeRetryable(int adType) {
        return adType == 1 || adType == 9 || adType == 8 || adType == 12;
    }
}

/*
 * Base class for an ad whose callbacks are moved onto the main thread. A caller builds it with
 * params and a listener, then calls load, which posts a task. On the main thread, loadAd checks
 * the placement, builds an AdDisplayConfig and passes it to the subclass's loadRequest. Subclass
 * and loader code report outcomes through the report methods; these drop the event once destroyed
 * is set and otherwise post a task. The matching notify methods, reached through the static
 * perform entry points, record an event on the optional tracker and call the listener. release and
 * notifyAdClosed both clear the listener, so later callbacks reach no one.
 */
package com.jd.ad.sdk.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.jd.ad.sdk.constant.AdConstants;
import com.jd.ad.sdk.debug.DebugLog;
import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.loader.AdLoader;
import com.jd.ad.sdk.loader.LoaderFactory;
import com.jd.ad.sdk.model.error.JadError;
import com.jd.ad.sdk.model.error.JadErrorBuilder;
import com.jd.ad.sdk.report.ErrorReporter;
import com.jd.ad.sdk.network.NetworkUtils;
import com.jd.ad.sdk.placement.PlacementConfig;
import com.jd.ad.sdk.request.AdDisplayConfig;
import com.jd.ad.sdk.request.ReportHelper;
import com.jd.ad.sdk.settings.RefreshInterval;
import com.jd.ad.sdk.track.EventTracker;
import com.jd.ad.sdk.utils.AppContextHolder;
import com.jd.ad.sdk.util.IdGenerator;
import com.jd.ad.sdk.util.MainThreadPoster;
import com.jd.ad.sdk.util.SdkLog;
import com.jd.ad.sdk.work.JadPlacementParams;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Subclasses supply the ad type, init, loadRequest and displayAd; createEventTracker and isReady
 * have defaults here.
 */
public abstract class AdBase {


    /**
     * May be null; the constructor then skips tracker creation, and loadAd fails with 20033.
     */
    public final JadPlacementParams params;
    /**
     * Held weakly so this ad does not keep the Activity alive; the reference is never null, but
     * get() can return null once the Activity is collected.
     */
    @NonNull
    public final WeakReference<Activity> activityRef;
    /**
     * Cleared by notifyAdClosed and release, so every notify method checks it for null before use.
     */
    public JadListener listener;
    /**
     * The activity's application context, or the holder's context when activity is null; release
     * sets it to null.
     */
    public Context context;
    /**
     * Assigned only inside loadAd, so close and exposure log lines show null until a load has run.
     */
    public String placementId;
    /**
     * Volatile so a release on one thread is seen by report methods on another; once true, every
     * report method except reportAdRequest drops its event.
     */
    public volatile boolean destroyed;

    /**
     * Null whenever params was null or the subclass keeps the base createEventTracker, hence the
     * null guard at each use.
     */
    public EventTracker eventTracker;


    /**
     * <p>
     * * 构造⼴告对象
     */
    public AdBase(Activity activity, JadPlacementParams params, JadListener listener) {
        this.params = params;
        this.context = activity != null ? activity.getApplicationContext() : AppContextHolder.getContext();
        this.activityRef = new WeakReference<>(activity);
        this.listener = listener;
        // Returning here leaves eventTracker null and skips the refresh config update; load still
        // posts its task, and loadAd then reports 20033.
        if (params == null) {
            SdkLog.error("error input  parameter JadPlacementParams ! please check");
            return;
        }
        float tolerateTime = params.getTolerateTime();
        eventTracker = createEventTracker(tolerateTime);
        RefreshInterval.updateConfig(params);
    }

    // Static entry points for the tasks posted to the main thread
    public static WeakReference getActivityRef(AdBase ad) {
        return ad.activityRef;
    }

    public static void performLoad(AdBase ad) {
        ad.loadAd();
    }

    public static void performAdLoaded(AdBase ad) {
        ad.notifyAdLoaded();
    }

    public static void performShow(AdBase ad, Context context, ViewGroup container) {
        ad.show(context, container);
    }

    public static void performLoadFailed(AdBase ad, int code, String errorMsg) {
        ad.notifyLoadFailed(code, errorMsg);
    }

    public static void performAdRendered(AdBase ad, View view) {
        ad.notifyAdRendered(view);
    }

    public abstract AdConstants.AdType getAdType();

    /**
     * The base returns null, so no events are tracked unless a subclass overrides this;
     * tolerateTime comes from params.
     */
    public EventTracker createEventTracker(float tolerateTime) {
        return null;
    }

    public abstract void init(Context context);


    public boolean isReady() {
        return true;
    }

    public abstract void loadRequest(Context context, AdDisplayConfig adDisplayConfig);

    /**
     * 展示⼴告
     */
    private void show(Context context, ViewGroup container) {
        // A destroyed instance never reaches displayAd.
        if (destroyed) {
            SdkLog.error("当前广告实例已经销毁，请重新创建");
            reportClose();
            return;
        }
        // Any Throwable from the subclass's displayAd is caught, so a display fault closes the ad
        // and is reported with code 20030 instead of reaching the caller.
        try {
            displayAd(context, container);
        } catch (Throwable e) {
            SdkLog.error(DebugLog.newBuilder("error for show ad: ").append(e.getMessage()).toString());
            String stackTraceString = Log.getStackTraceString(e);
            String errorText = "ERROR===".concat(stackTraceString);
            reportClose();
            ErrorReporter.report(ErrorReporter.TYPE_AD_ERROR, ErrorReporter.LEVEL_ERROR, 20030, e.getMessage());
        }
    }

    public abstract void displayAd(Context context, ViewGroup container);

    public void reportLoadFailed(final int code, final String errorMsg) {
        if (destroyed) {
            return;
        }
        SdkLog.debug("[load] load failed, " + errorMsg);
        // The listener is not called here; posting LoadFailedTask defers the callback to the main
        // thread.
        MainThreadPoster.post(new LoadFailedTask(this, code, errorMsg));
    }

    @UiThread
    private void notifyLoadFailed(final int code, String errorMsg
    ) {
        DebugLog.newBuilder("seven_back=====onAdLoadFailedCallback====TYPE=").append(getAdType())
                .append(",code=").append(code).append(",error=").append(errorMsg).toString();
        Looper looper = Looper.getMainLooper();
        Looper myLooper = Looper.myLooper();
        // Event 6 is recorded even when no listener is attached.
        if (eventTracker != null) {
            eventTracker.trackEvent(6);
        }
        if (null != listener) {
            listener.onAdLoadFailed(code, errorMsg);
        }
    }

    /**
     * show success
     */
    public void reportRenderSuccess(View view) {
        if (destroyed) {
            return;
        }
        SdkLog.debug("[load] ~~~~~~ render success ~~~~~~~");
        MainThreadPoster.post(new RenderSuccessTask(this, view));
    }


    @UiThread
    private void notifyAdRendered(View view) {
        DebugLog.newBuilder("seven_back=====onAdRenderCallback====TYPE=").append(getAdType()).toString();
        // A wrong thread is only logged; the method still goes on.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            SdkLog.error("seven_back===thread error!!");
        }
        // With no listener this returns before tracking, so neither event 7 nor event 2 is
        // recorded in that case.
        if (null == listener) {
            return;
        }
        // A null view counts as a render failure with code 20023, tracked as event 7 like
        // notifyRenderFailed.
        if (view == null) {
            if (eventTracker != null) {
                eventTracker.trackEvent(7);
            }
            listener.onAdRenderFailed(20023, "ad view is null");
            return;
        }
        // Detach the view from any current parent so the listener can add it to its own container;
        // Android throws IllegalStateException when adding a view that already has a parent.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (null != eventTracker) {
            eventTracker.trackEvent(2);
        }
        listener.onAdRenderSuccess(view);
    }

    public void reportClose() {
        if (destroyed) {
            return;
        }
        SdkLog.debug(DebugLog.newBuilder("[AdCallback] close, placementId: ").append(placementId).toString());
        MainThreadPoster.post(new CloseTask(this));
    }

    @UiThread
    public void notifyAdClosed() {
        DebugLog.newBuilder("seven_back=====onAdCloseCallback====TYPE=").append(getAdType()).toString();
        Looper looper = Looper.getMainLooper();
        Looper myLooper = Looper.myLooper();
        if (null != eventTracker) {
            eventTracker.trackEvent(5);
        }
        if (null != listener) {
            listener.onAdDismissed();
        }
        // Cleared after dismissal so later exposure, click or failure callbacks are ignored; a
        // second close still tracks event 5 but notifies nobody.
        listener = null;
    }

    /**
     * exposure
     */
    public void reportExposure() {
        if (destroyed) {
            return;
        }
        SdkLog.debug(DebugLog.newBuilder("[AdCallback] exposure, placementId: ").append(placementId).toString());
        MainThreadPoster.post(new ExposureTask(this));

    }

    @UiThread
    public void notifyAdExposed() {
        DebugLog.newBuilder("seven_back=====onAdShowedCallback====TYPE=").append(getAdType()).toString();
        Looper looper = Looper.getMainLooper();
        Looper myLooper = Looper.myLooper();
        // No tracker event is recorded for exposure, unlike close, load failure and render
        // results.
        if (null != listener) {
            listener.onAdExposure();
        }
    }

    /**
     * click
     */
    @UiThread
    public void notifyAdClicked() {
        DebugLog.newBuilder("seven_back=====onAdClickCallback====TYPE=").append(getAdType()).toString();
        Looper looper = Looper.getMainLooper();
        Looper myLooper = Looper.myLooper();
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    public void reportSkip() {
        if (destroyed) {
            return;
        }
        MainThreadPoster.post(new SkipTask(this));
    }

    public void reportAdFinish() {
        if (destroyed) {
            return;
        }
        MainThreadPoster.post(new FinishTask(this));
    }


    /**
     * release the resource
     */
    public void release() {
        // Sets the flag before dropping references so report methods on other threads stop
        // posting; eventTracker, loader and activityRef are kept.
        destroyed = true;
        listener = null;
        this.context = null;
    }

    @Deprecated
    public final void renderInto(ViewGroup viewGroup) {
        // Final, so subclasses cannot skip the hop onto the main thread.
        MainThreadPoster.post(new RenderIntoTask(this, viewGroup));
    }

    public final void bindActivity(Activity activity) {
        MainThreadPoster.post(new BindActivityTask(this, activity));
    }

    public void setAdMode(int adMode) {
        this.adMode = adMode;
    }

    public int adMode;


    /**
     * requestId, sessionId and matchCount are overwritten by each loadAd that passes validation.
     */
    public String requestId;
    public String sessionId;
    public int matchCount;

    public AdDisplayConfig requestParams;
    /**
     * Created once per ad and kept across loads.
     */
    public final ReportHelper reportHelper = new ReportHelper();

    @NonNull
    public final ReportHelper getReportHelper() {
        return reportHelper;
    }

    public final void load() {
        // The tracker is told the load started on the calling thread, before the posted LoadTask
        // runs.
        EventTracker eventTracker = this.eventTracker;
        if (eventTracker != null) {
            eventTracker.onLoadStart();
        }
        // If posting throws, the failure goes through reportLoadFailed with code 20029 and is also
        // sent to ErrorReporter.
        try {
            MainThreadPoster.post(new LoadTask(this));
        } catch (Throwable e) {
            reportLoadFailed(20029, e.getMessage());
            ErrorReporter.report(ErrorReporter.TYPE_AD_ERROR, ErrorReporter.LEVEL_ERROR, 20029, e.getMessage());
            SdkLog.error("loadAd error :" + e.getMessage());
        }
    }

    @UiThread
    private void loadAd() {
        // Checks run in a fixed order: null params 20033, empty placement id 20011, then network
        // 20020 or destroyed 20022, then missing config 20006.
        if (params == null) {
            String errMsg = "params is null";
            reportLoadFailed(20033, errMsg);
            return;
        }
        placementId = params.getPlacementId();
        if (TextUtils.isEmpty(placementId)) {
            String errMsg = "placement id is null";
            reportLoadFailed(20011, errMsg);
            return;
        }
        SdkLog.debug("================= Start ============== ");
        JadError checkError = checkAvailability();
        if (checkError != null) {
            ErrorReporter.report(ErrorReporter.TYPE_AD_ERROR, ErrorReporter.LEVEL_ERROR, checkError.getCode(), checkError.getMessage());
            reportLoadFailed(checkError.getCode(), checkError.getMessage());
            return;
        }
        // Example: a map holding only an entry for another placement has size 1, so the first
        // check passes, but get returns null and the load fails with 20006.
        Map<String, PlacementConfig> listMap = RefreshInterval.getPlacementConfigs(placementId);
        int size = listMap.size();
        SdkLog.debug(DebugLog.newBuilder("[work] Load ins's size: ").append(size).toString());
        if (size <= 0) {
            reportLoadFailed(20006, "no matched ad"
            );
            return;
        }
        PlacementConfig placementConfig = listMap.get(placementId);
        if (placementConfig == null) {
            reportLoadFailed(20006, "no matched ad"
            );
            return;
        }
        // Each load gets a fresh request id; the session id is read back from the built config.
        this.requestId = IdGenerator.newRequestId();
        this.requestParams = new AdDisplayConfig.Builder()
                .setStyleConfig(placementConfig.getStyleConfig())
                .setMediaSpec(placementConfig.getMediaSpec())
                .setSize(params.getWidth(), params.getHeight())
                .setSkipTime(params.getSkipTime())
                .setSupportDeepLink(params.isSupportDeepLink())
                .setHideClose(params.isHideClose())
                .setAdType(this.getAdType())
                .setRequestId(this.requestId)
                .build();
        this.sessionId = requestParams.getSessionId();
        this.matchCount = RefreshInterval.getMatchCount(placementId);
        // A loader already set, by a subclass or an earlier load, is kept; the shared factory
        // loader is fetched only when none is set.
        AdLoader loader = this.loader;
        if (loader == null) {
            this.loader = LoaderFactory.Holder.INSTANCE.getLoader();
        }
        // Passes the current context, which is null after release, and the built config to the
        // subclass.
        this.loadRequest(getContext(), requestParams);
    }

    public AdLoader loader;

    @UiThread
    private void notifyAdLoaded() {
        DebugLog.newBuilder("seven_back=====onAdLoadCallback====TYPE=").append(getAdType()).toString();
        Looper looper = Looper.getMainLooper();
        Looper myLooper = Looper.myLooper();
        if (listener != null) {
            listener.onAdLoadSuccess();

        }
    }

    public Context getContext() {
        return context;
    }


    /**
     * Network is checked first, so an offline destroyed ad reports 20020 rather than 20022.
     */
    private JadError checkAvailability() {
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            return JadErrorBuilder.buildError(20020, "Network is not available,please check network");
        } else if (destroyed) {
            return JadErrorBuilder.buildError(20022, "This ad object has been destroyed ");
        } else {
            return null;
        }

    }


    @UiThread
    public void notifyRenderFailed(int code, String errorMsg) {
        DebugLog.newBuilder("seven_back=====onAdRenderFailedCallback====TYPE=").append(getAdType())
                .append(",code=").append(code).append(",error=").append(errorMsg).toString();
        Looper looper = Looper.getMainLooper();
        Looper myLooper = Looper.myLooper();
        // Tracked as event 7, the same as a null view in notifyAdRendered.
        if (eventTracker != null) {
            eventTracker.trackEvent(7);
        }
        if (null != listener) {
            listener.onAdRenderFailed(code, errorMsg);
        }
    }

    public void reportRenderFailed(int code, String errorMsg) {
        if (destroyed) {
            return;
        }
        SdkLog.debug("[load] render failed, " + errorMsg);
        MainThreadPoster.post(new RenderFailedTask(this, code, errorMsg));
    }

    /**
     * Unlike the other report methods, this posts even after release.
     */
    public void reportAdRequest() {
        MainThreadPoster.post(new RequestRenderTask(this));
    }
}

/*
 * Starts ad load requests for express and native slots and reports request, failure and show
 * events for slots. Both load methods look up the slot's URL, build a byte body from the slot, set
 * the region config timeout on an HTTP request and execute it. The request carries a callback
 * object holding the start time, the refresh sequence and the caller's listener, and
 * ExpressLoadCallback or NativeLoadCallback handles the response. Errors raised before the request
 * is sent go to the listener and to ErrorReporter, with 20007 for an empty URL and 20001 for a
 * thrown exception. One shared instance is reached through getInstance.
 */
package com.jd.ad.sdk.loader;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.jd.ad.sdk.config.SdkConfig;
import com.jd.ad.sdk.config.storage.SdkStorage;
import com.jd.ad.sdk.constant.AdConstants;
import com.jd.ad.sdk.core.an.JadNativeAdCallback;
import com.jd.ad.sdk.data.AreaConfig;
import com.jd.ad.sdk.debug.DebugLog;
import com.jd.ad.sdk.network.AdRequestHelper;
import com.jd.ad.sdk.network.ByteRequestBody;
import com.jd.ad.sdk.network.HttpClient;
import com.jd.ad.sdk.network.HttpRequest;
import com.jd.ad.sdk.network.Transport;
import com.jd.ad.sdk.settings.RefreshInterval;
import com.jd.ad.sdk.report.ErrorReporter;
import com.jd.ad.sdk.request.AdDisplayConfig;
import com.jd.ad.sdk.model.JadNativeSlot;
import com.jd.ad.sdk.model.error.JadErrorBuilder;
import com.jd.ad.sdk.utils.AppContextHolder;
import com.jd.ad.sdk.utils.TransportProvider;

/**
 * 广告加载，返回信息提取，广告素材处理
 */
public class AdLoader implements AdLoadService {

    /**
     * 静态内部类单例模式
     */
    public static AdLoader getInstance() {
        // Returns the holder's field, which the JVM sets when it first initializes the holder
        // class on this first access.
        return AdLoader.SingletonHolder.INSTANCE;
    }

    static class SingletonHolder {
        //实例化
        public static AdLoader INSTANCE = new AdLoader();
    }


    /**
     * Read on every load, so a changed region config applies to the next request's timeouts.
     */
    private AreaConfig getSettings() {
        return SdkConfig.getAreaConfig();
    }

    /**
     *
     * @param storeid       storeId
     * @param code          广告位id
     * @param adType        广告类型
     * @param height        广告位高
     * @param width         广告位宽
     */
    public void reportRequest(String storeid, String code, AdConstants.AdType adType, int height, int width) {
        // Logs a request event for the AN channel with the stored AppId and the placement's
        // refresh interval, after recording the size. AdSizeRecorder takes width before height,
        // while ErrorReporter takes height before width, so keep both orders when editing.
        String appId = SdkStorage.preferences.get("AppId", String.class);
        AdConstants.AdChannel channel = AdConstants.AdChannel.AN;
        int refreshInterval = RefreshInterval.get(code);
        AdSizeRecorder.record(adType, code, width, height);
        ErrorReporter.reportAdRequest(appId, storeid, code, channel, adType, refreshInterval, height, width, -1, 2);
    }

    /**
     *
     * @param storeid       storeId
     * @param code          广告位id
     * @param adType        广告类型
     * @param height 广告位高
     * @param width 广告位宽
     */
    public void reportFailure(String storeid, String code, AdConstants.AdType adType, int height, int width) {
        // Takes the same inputs as reportRequest but logs an error with REQUEST_FAILED and detail
        // -700. In this reporter call the store id and error code come first.
        int error = ErrorReporter.REQUEST_FAILED;
        int refreshInterval = RefreshInterval.get(code);
        String appId = SdkStorage.preferences.get("AppId", String.class);
        AdConstants.AdChannel channel = AdConstants.AdChannel.AN;
        AdSizeRecorder.record(adType, code, width, height);
        ErrorReporter.reportAdRequestError(storeid, error, -700, refreshInterval, appId, code, channel, adType, height, width, -1);
    }

    /**
     * @param storeid storeid = pid.tag
     * @param code 广告位id
     * @param adType 广告类型
     */
    public void reportShow(String storeid, String code, AdConstants.AdType adType) {
        // Logs a show event with no size. NativeLoadCallback calls it after a successful native
        // response and passes its session id as storeid.
        String appId = SdkStorage.preferences.get("AppId", String.class);
        AdConstants.AdChannel channel = AdConstants.AdChannel.AN;
        int refreshInterval = RefreshInterval.get(code);
        ErrorReporter.reportAdShow(appId, storeid, code, channel, adType, refreshInterval, 2);
    }

    /**
     * Code given to listeners and ErrorReporter when a load method throws.
     */
    private int getLoadErrorCode() {
        return 20001;
    }

    /**
     * Code used when AdRequestHelper returns a null or empty URL for the placement.
     */
    private int getUrlNullErrorCode() {
        return 20007;
    }

    /**
     * 接口请求，信息上报，展现监测
     *
     * @param context 上下文
     * @param jadSlot 广告位信息
     * @param callback 业务方注册的广告加载回调
     */
    @Override
    public void loadExpressAd(Context context, @NonNull AdDisplayConfig jadSlot, @NonNull AdLoadService.ExpressAdListener callback) {
        // Unlike loadNativeAd, this path sends no request report through reportRequest. The
        // express listener receives plain code and message pairs. The slot's store id goes to
        // ExpressLoadCallback, which uses it as the placement id in its slot reports.
        try {
            String slotLog = "loadExpressAd jadSlot=" + jadSlot;
            String storeId = jadSlot.getStoreId();
            final int sequence = RefreshInterval.get(jadSlot.getPlacementId());
            String url = AdRequestHelper.getAdUrl(jadSlot.getPlacementId());
            String urlLog = "loadExpressAd==URL=" + url;
            // TextUtils.isEmpty covers both null and empty, so no request is built. The event is
            // reported under the slot's store id and the listener gets 20007.
            if (TextUtils.isEmpty(url)) {
                ErrorReporter.reportEvent(storeId, ErrorReporter.LOAD_ERROR, getUrlNullErrorCode(),
                        "url is null");
                callback.onError(getUrlNullErrorCode(), "url is null");
                return;
            }
            AreaConfig areaConfig = getSettings();
            // A null context throws here and lands in the catch, so the listener gets 20001 and no
            // request is sent.
            byte[] body = AdRequestHelper.buildExpressBody(context.getApplicationContext(), jadSlot, storeId);
            ByteRequestBody request = new ByteRequestBody(body);
            Transport transport = TransportProvider.get();
            // Taken before the request is configured; the callback subtracts it to report the
            // request cost in milliseconds.
            long startTime = System.currentTimeMillis();
            HttpRequest.Builder jadRequest = HttpClient.newRequest();
            jadRequest.url(url);
            jadRequest.body(request);
            jadRequest.transport(transport);
            // The same region timeout, cast to int, is used for both connect and read.
            jadRequest.connectTimeout((int) areaConfig.getTimeout());
            jadRequest.readTimeout((int) areaConfig.getTimeout());
            // 发起接口请求
            jadRequest.callback(new ExpressLoadCallback(this, startTime, callback, storeId,
                      sequence, jadSlot)).execute();
        } catch (Exception e) {
            DebugLog.newBuilder("loadExpressAd 1 error").append(Log.getStackTraceString(e)).toString();
            callback.onError(getLoadErrorCode(), e.getMessage());
            // storeId is declared inside the try and is not in scope here, so the event goes under
            // DEFAULT_STORE_ID.
            ErrorReporter.reportEvent(ErrorReporter.DEFAULT_STORE_ID, ErrorReporter.LOAD_ERROR, getLoadErrorCode(), e.getMessage());
        }
    }

    /**
     * 接口请求，信息上报，展现监测
     *
     * @param context 上下文
     * @param slot    广告位信息
     * @param callback 业务方注册的广告加载回调
     * @param sessionId 会话id
     * @param adType 广告类型
     */
    @Override
    public void loadNativeAd(Context context, @NonNull JadNativeSlot slot, @NonNull JadNativeAdCallback callback, String sessionId, AdConstants.AdType adType) {
        try {
            String slotLog = "loadNativeAd jadSlot=" + slot;
            // A null context falls back to the app-wide context from AppContextHolder, where
            // loadExpressAd would throw instead.
            if (context != null) {
                context = context.getApplicationContext();
            } else {
                context = AppContextHolder.getContext();
            }
            final int sequence = RefreshInterval.get(slot.getPlacementId());
            String url = AdRequestHelper.getAdUrl(slot.getPlacementId());
            if (TextUtils.isEmpty(url)) {
                // In all of this method's reports the session id is used as the store id.
                ErrorReporter.reportEvent(sessionId, ErrorReporter.LOAD_ERROR, getUrlNullErrorCode(),
                        "url is null");
                callback.nativeAdDidFail(null, JadErrorBuilder.buildError(getUrlNullErrorCode(), "url is null"));
                return;
            }
            AreaConfig areaConfig = getSettings();
            byte[] body = AdRequestHelper.buildNativeBody(context, slot, sessionId);
            final long startTime = System.currentTimeMillis();
            ByteRequestBody request = new ByteRequestBody(body);
            Transport transport = TransportProvider.get();
            HttpRequest.Builder jadRequest = HttpClient.newRequest();
            jadRequest.url(url);
            jadRequest.body(request);
            jadRequest.transport(transport);
            jadRequest.connectTimeout((int) areaConfig.getTimeout());
            jadRequest.readTimeout((int) areaConfig.getTimeout());
            // The session id becomes the callback's placementId, so its slot reports are keyed by
            // session, while slot keeps the real placement id. reportRequest below runs only when
            // execute returned without throwing.
            jadRequest.callback(new NativeLoadCallback(this, startTime, callback, sessionId, sequence,
                    adType, slot)).execute();
            // 业务上报
            reportRequest(sessionId, slot.getPlacementId(), AdConstants.toAdType(slot.getAdType()),
                    (int)slot.getHeight(), (int)slot.getWidth());
        } catch (Exception e) {
            DebugLog.newBuilder("loadNativeAd 1 error").append(Log.getStackTraceString(e)).toString();
            // The native listener gets a null ad and an error object built from the code and
            // message.
            callback.nativeAdDidFail(null, JadErrorBuilder.buildError(getLoadErrorCode(), e.getMessage()));
            ErrorReporter.reportEvent(ErrorReporter.DEFAULT_STORE_ID, ErrorReporter.LOAD_ERROR, getLoadErrorCode(), e.getMessage());
        }
    }

}

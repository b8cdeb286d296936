/*
 * Handles the HTTP outcome of a native ad load and builds a typed native ad from the parsed
 * session. Failures follow the same checks as the express path, but reach nativeAdDidFail with a
 * null ad and a built error. On a zero session code, the enum ordinal of adType picks the ad
 * class. The result is posted to the main thread as a NativeAdLoadedTask, and then the loader's
 * reportShow is called. Each path reports REQUEST_COST with the elapsed milliseconds, tagged with
 * placementId and sequence.
 */
package com.jd.ad.sdk.loader;

import android.util.Log;

import com.jd.ad.sdk.constant.AdConstants;
import com.jd.ad.sdk.core.an.JadNativeAd;
import com.jd.ad.sdk.core.an.JadNativeAdCallback;
import com.jd.ad.sdk.data.AdSession;
import com.jd.ad.sdk.debug.DebugLog;
import com.jd.ad.sdk.nativead.BannerNativeAd;
import com.jd.ad.sdk.nativead.FeedNativeAd;
import com.jd.ad.sdk.nativead.FullScreenNativeAd;
import com.jd.ad.sdk.nativead.SplashNativeAd;
import com.jd.ad.sdk.network.HttpRequest;
import com.jd.ad.sdk.network.HttpResponse;
import com.jd.ad.sdk.report.ErrorReporter;
import com.jd.ad.sdk.model.JadNativeSlot;
import com.jd.ad.sdk.model.error.JadErrorBuilder;
import com.jd.ad.sdk.util.MainThreadPoster;

import java.net.HttpURLConnection;

/**
 * 加载广告回调
 */
public class NativeLoadCallback implements HttpRequest.Callback {

    /**
     * In this class it is used to call reportShow after a successful load.
     */
    public final AdLoader loader;
    // 请求开始时间
    public final long startTime;
    // 业务方注册的加载广告监听器
    public final JadNativeAdCallback callback;
    // 广告位id
    public final String placementId;
    // 代码位
    public final int sequence;
    /**
     * Its ordinal, not its name, picks the native ad class in onResponse.
     */
    public final AdConstants.AdType adType;
    /**
     * Passed to each ad constructor. Its getPlacementId supplies the placement id for reportShow,
     * whereas placementId here holds the session id from AdLoader.
     */
    public final JadNativeSlot slot;

    public NativeLoadCallback(AdLoader adLoader, long startTime, JadNativeAdCallback callback,
                               String placementId, int sequence, AdConstants.AdType adType, JadNativeSlot slot) {
        this.loader = adLoader;
        this.startTime = startTime;
        this.callback = callback;
        this.placementId = placementId;
        this.sequence = sequence;
        this.adType = adType;
        this.slot = slot;
    }

    @Override
    public void onResponse(HttpResponse response) {
        long costTime = System.currentTimeMillis() - startTime;
        try {
            //返回码校验
            if (response.getCode() != HttpURLConnection.HTTP_OK) {
                // The listener is told first, with a null ad; the body, if any, only feeds the
                // report.
                callback.nativeAdDidFail(null, JadErrorBuilder.buildError(response.getCode(), "error code: " + response.getCode()));
                String msg = "";
                if (response.getBody() != null) {
                    msg = response.getBody().getContent();
                }
                String log = "loadNativeAd error code::" + response.getCode() + ",msg=" + msg;
                ErrorReporter.reportSlotEvent(placementId, ErrorReporter.RESPONSE_ERROR, response.getCode(), msg, sequence);
                ErrorReporter.reportSlotEvent(placementId, ErrorReporter.REQUEST_COST, response.getCode(), costTime + "", sequence);
            } else {
                // On 200 the body is read without a null check, so a missing body throws into the
                // catch.
                AdSession adSession = AdSession.parse(response.getBody().getContent());
                // Cost goes out under the session code, so a successful load reports 0.
                ErrorReporter.reportSlotEvent(placementId, ErrorReporter.REQUEST_COST, adSession.getCode(), costTime + "", sequence);
                if (adSession.getCode() != 0) {
                    ErrorReporter.reportSlotEvent(placementId, ErrorReporter.RESPONSE_ERROR, adSession.getCode(), adSession.getMessage(), sequence);
                    callback.nativeAdDidFail(null, JadErrorBuilder.buildError(adSession.getCode(), adSession.getMessage()));
                    return;
                }
                // 按广告类型的序号创建对应的原生广告，其余类型为空
                JadNativeAd ad = null;
                // The mapping depends on the declaration order of AdConstants.AdType: ordinal 1
                // gives FeedNativeAd, 2 BannerNativeAd, 4 SplashNativeAd and 5 FullScreenNativeAd.
                // Any other ordinal, for example 0 or 3, leaves ad null, and that null is still
                // posted and reported as shown. Reordering the enum changes which class is built.
                switch (adType.ordinal()) {
                    case 1:
                        ad = new FeedNativeAd(adSession, slot, placementId);
                        break;
                    case 2:
                        ad = new BannerNativeAd(adSession, slot, placementId);
                        break;
                    case 4:
                        ad = new SplashNativeAd(adSession, slot, placementId);
                        break;
                    case 5:
                        ad = new FullScreenNativeAd(adSession, slot, placementId);
                        break;
                }
                final JadNativeAd resultAd = ad;
                //处理成功，则进入主线程
                MainThreadPoster.post(new NativeAdLoadedTask(this, resultAd));
                //业务上报
                loader.reportShow(placementId, slot.getPlacementId(), adType);
            }
        } catch (Exception e) {
            // Unlike the express path, RESPONSE_ERROR is reported before cost here. Cost uses -900
            // and the listener gets the HTTP status.
            DebugLog.newBuilder("loadNativeAd error:").append(Log.getStackTraceString(e)).toString();
            callback.nativeAdDidFail(null, JadErrorBuilder.buildError(response.getCode(), e.getMessage()));
            ErrorReporter.reportSlotEvent(placementId, ErrorReporter.RESPONSE_ERROR, response.getCode(), e.getMessage(), sequence);
            ErrorReporter.reportSlotEvent(placementId, ErrorReporter.REQUEST_COST, -900, costTime + "", sequence);
        }
    }

    @Override
    public void onFailure(int code, String error) {
        String errorMsg = "loadNativeAd error code:" + code + ",error:" + error;
        long costTime = System.currentTimeMillis() - startTime;
        // On a transport failure, the code from the HTTP layer goes unchanged to both reports and
        // to the listener, under LOAD_ERROR.
        ErrorReporter.reportSlotEvent(placementId, ErrorReporter.REQUEST_COST, code, costTime + "", sequence);
        ErrorReporter.reportSlotEvent(placementId, ErrorReporter.LOAD_ERROR, code, error, sequence);
        callback.nativeAdDidFail(null, JadErrorBuilder.buildError(code, error));
    }

}

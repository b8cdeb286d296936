/*
 * Handles the HTTP outcome of an express ad load. A non-200 status, a parsed session with a
 * non-zero code, a thrown exception or a transport failure each end in the listener's onError.
 * Only a session with code zero is posted to the main thread as an ExpressAdLoadedTask. Every path
 * reports REQUEST_COST with the milliseconds elapsed since startTime, tagged with placementId and
 * sequence. Error callbacks run on the thread that delivers the response, not through
 * MainThreadPoster.
 */
package com.jd.ad.sdk.loader;

import android.util.Log;

import com.jd.ad.sdk.data.AdSession;
import com.jd.ad.sdk.debug.DebugLog;
import com.jd.ad.sdk.network.HttpRequest;
import com.jd.ad.sdk.network.HttpResponse;
import com.jd.ad.sdk.report.ErrorReporter;
import com.jd.ad.sdk.request.AdDisplayConfig;
import com.jd.ad.sdk.util.MainThreadPoster;

import java.net.HttpURLConnection;

/**
 * 加载广告回调
 */
public class ExpressLoadCallback implements HttpRequest.Callback {

    public final AdLoader loader;
    // 请求开始时间
    public final long startTime;
    // 业务方注册的加载广告监听器
    public final AdLoadService.ExpressAdListener callback;
    // 广告位id
    public final String placementId;
    // 代码位
    public final int sequence;
    public final AdDisplayConfig slot;

    /**
     * placementId receives the slot's store id from AdLoader, not the slot's placement id.
     */
    public ExpressLoadCallback(AdLoader adLoader, long startTime, AdLoadService.ExpressAdListener callback,
                               String placementId, int sequence, AdDisplayConfig slot) {
        this.loader = adLoader;
        this.startTime = startTime;
        this.callback = callback;
        this.placementId = placementId;
        this.sequence = sequence;
        this.slot = slot;
    }

    @Override
    public void onResponse(HttpResponse response) {
        long costTime = System.currentTimeMillis() - startTime;
        try {
            //返回码校验
            if (response.getCode() != HttpURLConnection.HTTP_OK) {
                callback.onError(response.getCode(), "error code: " + response.getCode());
                String msg = "";
                if (response.getBody() != null) {
                    msg = response.getBody().getContent();
                }
                String log = "loadExpressAd error code::" + response.getCode() + ",msg=" + msg;
                ErrorReporter.reportSlotEvent(placementId, ErrorReporter.RESPONSE_ERROR, response.getCode(), msg, sequence);
                ErrorReporter.reportSlotEvent(placementId, ErrorReporter.REQUEST_COST, response.getCode(), costTime + "", sequence);
            } else {
                // On 200 the body is read without a null check, so a missing body throws into the
                // catch.
                AdSession adSession = AdSession.parse(response.getBody().getContent());
                // Cost is reported with the session's code, not the HTTP status, so a successful
                // load reports 0.
                ErrorReporter.reportSlotEvent(placementId, ErrorReporter.REQUEST_COST, adSession.getCode(), costTime + "", sequence);
                if (adSession.getCode() != 0) {
                    ErrorReporter.reportSlotEvent(placementId, ErrorReporter.RESPONSE_ERROR, adSession.getCode(), adSession.getMessage(), sequence);
                    callback.onError(adSession.getCode(), adSession.getMessage());
                    return;
                }
                //处理成功，则进入主线程
                MainThreadPoster.post(new ExpressAdLoadedTask(this, adSession));
            }
        } catch (Exception e) {
            DebugLog.newBuilder("loadExpressAd error:").append(Log.getStackTraceString(e)).toString();
            // Here cost is tagged -900, while the listener and RESPONSE_ERROR get the HTTP status.
            // For example, a 200 whose body cannot be read yields onError(200, message).
            ErrorReporter.reportSlotEvent(placementId, ErrorReporter.REQUEST_COST, -900, costTime + "", sequence);
            //返回给开发者的错误码
            callback.onError(response.getCode(), e.getMessage());
            ErrorReporter.reportSlotEvent(placementId, ErrorReporter.RESPONSE_ERROR, response.getCode(), e.getMessage(), sequence);
        }
    }

    @Override
    public void onFailure(int code, String error) {
        String errorMsg = "loadExpressAd error code:" + code + ",error:" + error;
        long costTime = System.currentTimeMillis() - startTime;
        // Transport failures report LOAD_ERROR rather than RESPONSE_ERROR and pass the code from
        // the HTTP layer unchanged to the reports and the listener.
        ErrorReporter.reportSlotEvent(placementId, ErrorReporter.REQUEST_COST, code, costTime + "", sequence);
        ErrorReporter.reportSlotEvent(placementId, ErrorReporter.LOAD_ERROR, code, error, sequence);
        callback.onError(code, error);
    }

}

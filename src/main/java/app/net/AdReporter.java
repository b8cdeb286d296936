package app.net;

import app.net.client.BaseCallback;
import app.net.client.ParamSigner;
import app.net.client.ReportCallback;

import com.meltara.speech.voicereadsdk.bean.req.BaseAppInfo;
import com.meltara.speech.voicereadsdk.bean.req.UploadErrorData;
import com.meltara.speech.voicereadsdk.bean.resp.LandingSuccess;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports what the user did with an advert to the backend.
 */
public class AdReporter {

    /** A page of the advert was shown. */
    public static void report(String logId, String tagId) {
        ApiManager.Holder.INSTANCE.service.reportPageView(ParamSigner.createCommonParams(ids(logId, tagId))).enqueue(new ReportCallback<>());
    }

    /** The user closed the advert without taking it; the server counts the closes. */
    public static void recordClose(String tagId) {
        ApiManager.Holder.INSTANCE.service.reportUnreadExit(ParamSigner.createCommonParams(ids("", tagId))).enqueue(new ReportCallback<>());
    }

    /** The task of the advert is done: the server answers whether it grants the reward. */
    public static void reportLandingSuccess(String tagId, BaseCallback<LandingSuccess> callback) {
        ApiManager.Holder.INSTANCE.service.reportLandingSuccess(ParamSigner.createCommonParams(ids("", tagId))).enqueue(callback);
    }

    /** An error of the SDK (recording, crash or download), for the backend's error log. */
    public static void uploadError(UploadErrorData errorData) {
        ApiManager.Holder.INSTANCE.service.reportDeviceError(ParamSigner.createCommonParams(errorData)).enqueue(new ReportCallback<>());
    }

    /** A click on the advertised app (download, open, visit). */
    public static void reportClick(BaseAppInfo appInfo) {
        ApiManager.Holder.INSTANCE.service.reportClickUp(ParamSigner.createCommonParams(appInfo)).enqueue(new ReportCallback<>());
    }

    public static void reportDownloadStart(String logId, String tagId) {
        ApiManager.Holder.INSTANCE.service.notifyDownloadStart(ParamSigner.createCommonParams(ids(logId, tagId))).enqueue(new ReportCallback<>());
    }

    public static void reportDownloadComplete(String logId, String tagId, String packageName) {
        ApiManager.Holder.INSTANCE.service.notifyDownloadEnd(ParamSigner.createCommonParams(app(logId, tagId, packageName))).enqueue(new ReportCallback<>());
    }

    public static void reportInstallStart(String logId, String tagId, String packageName) {
        ApiManager.Holder.INSTANCE.service.notifyInstallStart(ParamSigner.createCommonParams(app(logId, tagId, packageName))).enqueue(new ReportCallback<>());
    }

    private static Map<String, Object> app(String logId, String tagId, String packageName) {
        Map<String, Object> map = ids(logId, tagId);
        map.put("packageName", packageName);
        return map;
    }

    /** The parameters most calls name an advert by. */
    public static Map<String, Object> ids(String logId, String tagId) {
        Map<String, Object> map = new HashMap<>();
        map.put("logId", logId);
        map.put("tagId", tagId);
        return map;
    }
}

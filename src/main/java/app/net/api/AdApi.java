/*
 * Declares the Retrofit service for the ad, live, device and user endpoints, and
 * RetrofitClient.request builds an implementation of it from a base URL. Nearly every method posts
 * a form-encoded field map and gets back an HttpResponse envelope whose data type depends on the
 * endpoint, so a BaseCallback can read code, msg and data the same way for each. Two methods post
 * a ready-built RequestBody instead, and two return the unparsed ResponseBody, which suits
 * ResponseBodyCallback rather than BaseCallback. A method only builds a Call, and nothing is sent
 * until the caller enqueues or executes it.
 */
package app.net.api;

import com.meltara.speech.voicereadsdk.bean.HttpResponse;
import com.meltara.speech.voicereadsdk.bean.MatchContentResultBean;
import com.meltara.speech.voicereadsdk.bean.ScreenshotVerify;
import com.meltara.speech.voicereadsdk.bean.resp.AdCheck;
import com.meltara.speech.voicereadsdk.bean.resp.BrowseCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.CheckPackageName;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceAdvertPageInfo;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.InteractCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.LandingSuccess;
import com.meltara.speech.voicereadsdk.bean.resp.LiveCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoDataInfo;
import com.meltara.speech.voicereadsdk.bean.resp.LoginResult;
import com.meltara.speech.voicereadsdk.bean.resp.PageConfig;
import com.meltara.speech.voicereadsdk.bean.resp.RetryInstallResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.bean.resp.UploadVoice;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Retrofit turns each field map value into a form field through its string conversion. A
 * ParamSigner, being a LinkedHashMap<String, Object>, fits any of these parameters, and its fields
 * go into the body in insertion order. Retrofit throws IllegalArgumentException when it builds the
 * request if the map holds a null key or value.
 */
public interface AdApi {
    /**
     * Live-room calls under /v1/live, like most report calls here, type data as Object. Callers
     * act on the envelope code alone, and a ReportCallback<Object> matches them.
     */
    @FormUrlEncoded
    @POST("/v1/live/send-im-msg")
    retrofit2.Call<HttpResponse<Object>> sendImMessage(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/v1/device/error")
    retrofit2.Call<HttpResponse<Object>> reportDeviceError(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/v1/ad/browse-success-check")
    retrofit2.Call<HttpResponse<BrowseCheckResult>> checkBrowseSuccess(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/v1/ad/live-start")
    retrofit2.Call<HttpResponse<Object>> startLive(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/v1/ad/notify-download-end")
    retrofit2.Call<HttpResponse<Object>> notifyDownloadEnd(@FieldMap Map<String, Object> map);

    @POST("v1/ad/upload-new")
    retrofit2.Call<HttpResponse<UploadVoice>> uploadVoice(@retrofit2.http.Body RequestBody requestBody);

    @FormUrlEncoded
    @POST("/v1/ad/landing-success")
    retrofit2.Call<HttpResponse<LandingSuccess>> reportLandingSuccess(@FieldMap Map<String, Object> map);

    /**
     * Shares its path with checkExperienceTask. This one sends a raw body and reads data as
     * ScreenshotVerify, while that one sends form fields and reads ExperienceCheckResult, so the
     * choice follows the payload the caller holds.
     */
    @POST("/v1/ad/task-success-check")
    retrofit2.Call<HttpResponse<ScreenshotVerify>> verifyScreenshotTask(@retrofit2.http.Body RequestBody requestBody);

    @FormUrlEncoded
    @POST("/v1/ad/get-advert-type-goods")
    retrofit2.Call<HttpResponse<SingleAdDetailResult>> getAdvertTypeGoods(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/v1/ad/ask-page-view-report")
    retrofit2.Call<HttpResponse<Object>> reportAskPageView(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/v1/ad/reward-report")
    retrofit2.Call<HttpResponse<Object>> reportReward(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/v1/ad/advert-check")
    retrofit2.Call<HttpResponse<AdCheck>> checkAdvert(@FieldMap Map<String, Object> map);

    /**
     * Boolean-typed replies such as this one hand onSuccess the server's Boolean data, so the
     * matching callback is a BaseCallback<Boolean>.
     */
    @FormUrlEncoded
    @POST("/v1/ad/advert-detail-show")
    retrofit2.Call<HttpResponse<Boolean>> reportAdvertDetailShow(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/v1/ad/increase-reward-overdue")
    retrofit2.Call<HttpResponse<Object>> increaseRewardOverdue(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/v1/ad/experience-start")
    retrofit2.Call<HttpResponse<Object>> startExperience(@FieldMap Map<String, Object> map);

    /**
     * Returns the raw ResponseBody, so the caller gets the whole JSON text. ResponseBodyCallback
     * reads code and msg from it and passes the full string to onApiSuccess only when code is 200.
     */
    @FormUrlEncoded
    @POST("/v1/ad/advert-distribute")
    retrofit2.Call<ResponseBody> distributeAdvert(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/v1/device/get-check-package-name")
    retrofit2.Call<HttpResponse<CheckPackageName>> getCheckPackageName(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/v1/ad/reading-page-view-report")
    retrofit2.Call<HttpResponse<Boolean>> reportReadingPageView(@FieldMap Map<String, Object> map);

    /**
     * Uses a raw HttpResponse, so Gson has no target type for data. It parses data into its
     * default forms: maps, lists, strings and doubles.
     */
    @FormUrlEncoded
    @POST("/v1/user/allow-mic-status")
    retrofit2.Call<HttpResponse> allowMicStatus(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/v1/ad/page-config")
    retrofit2.Call<HttpResponse<PageConfig>> getPageConfig(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/v1/ad/unread-exit")
    retrofit2.Call<HttpResponse<Object>> reportUnreadExit(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/v1/live/up-click")
    retrofit2.Call<HttpResponse<Object>> reportLiveUpClick(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/v1/device/check-result-report")
    retrofit2.Call<HttpResponse<Object>> reportCheckResult(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/v1/ad/voice-check")
    retrofit2.Call<HttpResponse<MatchContentResultBean>> checkVoice(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/v1/ad/single-ad")
    retrofit2.Call<HttpResponse<SingleAdDetailResult>> getSingleAd(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/v1/live/get-data")
    retrofit2.Call<HttpResponse<LiveVideoDataInfo>> getLiveData(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/v1/ad/experience-close")
    retrofit2.Call<HttpResponse<Boolean>> closeExperience(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/v1/ad/notify-install-success")
    retrofit2.Call<HttpResponse<Object>> notifyInstallSuccess(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/v1/device/advert-open-failed")
    retrofit2.Call<HttpResponse<Object>> reportAdvertOpenFailed(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/v1/ad/experience-view-report")
    retrofit2.Call<HttpResponse<Boolean>> reportExperienceView(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/v1/user/login")
    retrofit2.Call<HttpResponse<LoginResult>> login(@FieldMap Map<String, Object> map);

    /**
     * Only this envelope type goes through RetrofitClient.HttpResponseDeserializer, which is
     * registered for exactly HttpResponse<RetryInstallResult>. That deserializer turns a data
     * value of [] into an empty RetryInstallResult instead of failing to read an array as an
     * object.
     */
    @FormUrlEncoded
    @POST("/v1/ad/install-again")
    retrofit2.Call<HttpResponse<RetryInstallResult>> installAgain(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/v1/ad/experience-advert-page")
    retrofit2.Call<HttpResponse<ExperienceAdvertPageInfo>> getExperienceAdvertPage(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/v1/ad/live-success-check")
    retrofit2.Call<HttpResponse<LiveCheckResult>> checkLiveSuccess(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/v1/ad/retained-view-report")
    retrofit2.Call<HttpResponse<Boolean>> reportRetainedView(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/v1/ad/task-give-up")
    retrofit2.Call<HttpResponse<Boolean>> giveUpTask(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/v1/ad/page-view-report")
    retrofit2.Call<HttpResponse<Object>> reportPageView(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/v1/live/live-in-voice-success")
    retrofit2.Call<HttpResponse<LiveCheckResult>> checkLiveInVoiceSuccess(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/v1/live/user-get-into")
    retrofit2.Call<HttpResponse<Object>> reportUserGetInto(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/v1/ad/introduce-view-report")
    retrofit2.Call<HttpResponse<Boolean>> reportIntroduceView(@FieldMap Map<String, Object> map);

    /** The user's answer to the exclude question (historyInstall 1: had the app before). */
    @FormUrlEncoded
    @POST("/v1/ad/duplicates-exclude-question")
    retrofit2.Call<HttpResponse<Object>> commitExcludeQuestion(@FieldMap Map<String, Object> map);

    /**
     * Also returns the unparsed ResponseBody, for use with ResponseBodyCallback.
     */
    @FormUrlEncoded
    @POST("/v1/ad/over-page")
    retrofit2.Call<ResponseBody> reportOverPage(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/v1/ad/notify-install-start")
    retrofit2.Call<HttpResponse<Object>> notifyInstallStart(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/v1/ad/notify-download-start")
    retrofit2.Call<HttpResponse<Object>> notifyDownloadStart(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/v1/ad/retained-click-report")
    retrofit2.Call<HttpResponse<Object>> reportRetainedClick(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/v1/live/user-last-download")
    retrofit2.Call<HttpResponse<Object>> reportUserLastDownload(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/v1/ad/check-has-install")
    retrofit2.Call<HttpResponse<Boolean>> checkHasInstall(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/v1/ad/interact-success")
    retrofit2.Call<HttpResponse<InteractCheckResult>> checkInteractSuccess(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/v1/ad/click-up")
    retrofit2.Call<HttpResponse<Object>> reportClickUp(@FieldMap Map<String, Object> map);

    /**
     * Another path without a leading slash, so it resolves under the base URL's path, as
     * uploadVoice does.
     */
    @FormUrlEncoded
    @POST("v1/ad/click-open-success")
    retrofit2.Call<HttpResponse<Object>> reportClickOpenSuccess(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/v1/ad/task-time-incr")
    retrofit2.Call<HttpResponse<Object>> increaseTaskTime(@FieldMap Map<String, Object> map);

    /**
     * Same path as verifyScreenshotTask, but sent as form fields, with data read as
     * ExperienceCheckResult.
     */
    @FormUrlEncoded
    @POST("/v1/ad/task-success-check")
    retrofit2.Call<HttpResponse<ExperienceCheckResult>> checkExperienceTask(@FieldMap Map<String, Object> map);

    /** Whether the user of a reservation task is a real one (the first commit names no path). */
    @FormUrlEncoded
    @POST("/v1/ad/exp-click-check-real-user")
    retrofit2.Call<HttpResponse<Object>> expClickCheckRealUser(@FieldMap Map<String, Object> map);
}

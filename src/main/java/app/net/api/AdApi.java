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

import l.z.d_2;
import l.z.e_2;
import l.z.m;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Most endpoints return HttpResponse<T> and fit BaseCallback. distributeAdvert and reportOverPage
 * return ResponseBody and fit ResponseBodyCallback, which checks the body code itself. The map
 * parameters accept a ParamSigner, since it is a Map<String, Object>.
 */
public interface AdApi {
    @e_2
    @m("/v1/live/send-im-msg")
    l.b<HttpResponse<Object>> sendImMessage(@d_2 Map<String, Object> map);

    @e_2
    @m("/v1/device/error")
    l.b<HttpResponse<Object>> reportDeviceError(@d_2 Map<String, Object> map);

    @e_2
    @m("/v1/ad/browse-success-check")
    l.b<HttpResponse<BrowseCheckResult>> checkBrowseSuccess(@d_2 Map<String, Object> map);

    @e_2
    @m("/v1/ad/live-start")
    l.b<HttpResponse<Object>> startLive(@d_2 Map<String, Object> map);

    @e_2
    @m("/v1/ad/notify-download-end")
    l.b<HttpResponse<Object>> notifyDownloadEnd(@d_2 Map<String, Object> map);

    /**
     * Takes a prebuilt RequestBody instead of a map, and lacks the annotation the map-based
     * methods carry.
     */
    @m("v1/ad/upload-new")
    l.b<HttpResponse<UploadVoice>> uploadVoice(@l.z.a RequestBody requestBody);

    @e_2
    @m("/v1/ad/landing-success")
    l.b<HttpResponse<LandingSuccess>> reportLandingSuccess(@d_2 Map<String, Object> map);

    /**
     * Shares its path with checkExperienceTask. This one sends a RequestBody and expects
     * ScreenshotVerify, while the other sends a map and expects ExperienceCheckResult.
     */
    @m("/v1/ad/task-success-check")
    l.b<HttpResponse<ScreenshotVerify>> verifyScreenshotTask(@l.z.a RequestBody requestBody);

    @e_2
    @m("/v1/ad/get-advert-type-goods")
    l.b<HttpResponse<SingleAdDetailResult>> getAdvertTypeGoods(@d_2 Map<String, Object> map);

    @e_2
    @m("/v1/ad/reward-report")
    l.b<HttpResponse<Object>> reportReward(@d_2 Map<String, Object> map);

    @e_2
    @m("/v1/ad/advert-check")
    l.b<HttpResponse<AdCheck>> checkAdvert(@d_2 Map<String, Object> map);

    @e_2
    @m("/v1/ad/advert-detail-show")
    l.b<HttpResponse<Boolean>> reportAdvertDetailShow(@d_2 Map<String, Object> map);

    @e_2
    @m("/v1/ad/increase-reward-overdue")
    l.b<HttpResponse<Object>> increaseRewardOverdue(@d_2 Map<String, Object> map);

    @e_2
    @m("/v1/ad/experience-start")
    l.b<HttpResponse<Object>> startExperience(@d_2 Map<String, Object> map);

    /**
     * The raw body goes to the caller unparsed, so its data can take any shape.
     */
    @e_2
    @m("/v1/ad/advert-distribute")
    l.b<ResponseBody> distributeAdvert(@d_2 Map<String, Object> map);

    @e_2
    @m("/v1/device/get-check-package-name")
    l.b<HttpResponse<CheckPackageName>> getCheckPackageName(@d_2 Map<String, Object> map);

    @e_2
    @m("/v1/ad/reading-page-view-report")
    l.b<HttpResponse<Boolean>> reportReadingPageView(@d_2 Map<String, Object> map);

    /**
     * Uses the raw HttpResponse type, so the data field is untyped.
     */
    @e_2
    @m("/v1/user/allow-mic-status")
    l.b<HttpResponse> allowMicStatus(@d_2 Map<String, Object> map);

    @e_2
    @m("/v1/ad/page-config")
    l.b<HttpResponse<PageConfig>> getPageConfig(@d_2 Map<String, Object> map);

    @e_2
    @m("/v1/ad/unread-exit")
    l.b<HttpResponse<Object>> reportUnreadExit(@d_2 Map<String, Object> map);

    @e_2
    @m("/v1/live/up-click")
    l.b<HttpResponse<Object>> reportLiveUpClick(@d_2 Map<String, Object> map);

    @e_2
    @m("/v1/device/check-result-report")
    l.b<HttpResponse<Object>> reportCheckResult(@d_2 Map<String, Object> map);

    @e_2
    @m("/v1/ad/voice-check")
    l.b<HttpResponse<MatchContentResultBean>> checkVoice(@d_2 Map<String, Object> map);

    @e_2
    @m("/v1/ad/single-ad")
    l.b<HttpResponse<SingleAdDetailResult>> getSingleAd(@d_2 Map<String, Object> map);

    @e_2
    @m("/v1/live/get-data")
    l.b<HttpResponse<LiveVideoDataInfo>> getLiveData(@d_2 Map<String, Object> map);

    @e_2
    @m("/v1/ad/experience-close")
    l.b<HttpResponse<Boolean>> closeExperience(@d_2 Map<String, Object> map);

    @e_2
    @m("/v1/ad/notify-install-success")
    l.b<HttpResponse<Object>> notifyInstallSuccess(@d_2 Map<String, Object> map);

    @e_2
    @m("/v1/device/advert-open-failed")
    l.b<HttpResponse<Object>> reportAdvertOpenFailed(@d_2 Map<String, Object> map);

    @e_2
    @m("/v1/ad/experience-view-report")
    l.b<HttpResponse<Boolean>> reportExperienceView(@d_2 Map<String, Object> map);

    @e_2
    @m("/v1/user/login")
    l.b<HttpResponse<LoginResult>> login(@d_2 Map<String, Object> map);

    /**
     * Parsed by the RetrofitClient deserializer, so empty or "[]" data gives an empty
     * RetryInstallResult on code 200.
     */
    @e_2
    @m("/v1/ad/install-again")
    l.b<HttpResponse<RetryInstallResult>> installAgain(@d_2 Map<String, Object> map);

    @e_2
    @m("/v1/ad/experience-advert-page")
    l.b<HttpResponse<ExperienceAdvertPageInfo>> getExperienceAdvertPage(@d_2 Map<String, Object> map);

    @e_2
    @m("/v1/ad/live-success-check")
    l.b<HttpResponse<LiveCheckResult>> checkLiveSuccess(@d_2 Map<String, Object> map);

    @e_2
    @m("/v1/ad/retained-view-report")
    l.b<HttpResponse<Boolean>> reportRetainedView(@d_2 Map<String, Object> map);

    @e_2
    @m("/v1/ad/task-give-up")
    l.b<HttpResponse<Boolean>> giveUpTask(@d_2 Map<String, Object> map);

    @e_2
    @m("/v1/ad/page-view-report")
    l.b<HttpResponse<Object>> reportPageView(@d_2 Map<String, Object> map);

    @e_2
    @m("/v1/live/live-in-voice-success")
    l.b<HttpResponse<LiveCheckResult>> checkLiveInVoiceSuccess(@d_2 Map<String, Object> map);

    @e_2
    @m("/v1/live/user-get-into")
    l.b<HttpResponse<Object>> reportUserGetInto(@d_2 Map<String, Object> map);

    @e_2
    @m("/v1/ad/introduce-view-report")
    l.b<HttpResponse<Boolean>> reportIntroduceView(@d_2 Map<String, Object> map);

    @e_2
    @m("/v1/ad/over-page")
    l.b<ResponseBody> reportOverPage(@d_2 Map<String, Object> map);

    @e_2
    @m("/v1/ad/notify-install-start")
    l.b<HttpResponse<Object>> notifyInstallStart(@d_2 Map<String, Object> map);

    @e_2
    @m("/v1/ad/notify-download-start")
    l.b<HttpResponse<Object>> notifyDownloadStart(@d_2 Map<String, Object> map);

    @e_2
    @m("/v1/ad/retained-click-report")
    l.b<HttpResponse<Object>> reportRetainedClick(@d_2 Map<String, Object> map);

    @e_2
    @m("/v1/live/user-last-download")
    l.b<HttpResponse<Object>> reportUserLastDownload(@d_2 Map<String, Object> map);

    @e_2
    @m("/v1/ad/check-has-install")
    l.b<HttpResponse<Boolean>> checkHasInstall(@d_2 Map<String, Object> map);

    @e_2
    @m("/v1/ad/interact-success")
    l.b<HttpResponse<InteractCheckResult>> checkInteractSuccess(@d_2 Map<String, Object> map);

    @e_2
    @m("/v1/ad/click-up")
    l.b<HttpResponse<Object>> reportClickUp(@d_2 Map<String, Object> map);

    @e_2
    @m("v1/ad/click-open-success")
    l.b<HttpResponse<Object>> reportClickOpenSuccess(@d_2 Map<String, Object> map);

    @e_2
    @m("/v1/ad/task-time-incr")
    l.b<HttpResponse<Object>> increaseTaskTime(@d_2 Map<String, Object> map);

    /**
     * Shares its path with verifyScreenshotTask but sends a map, so the two calls differ only in
     * body and result type.
     */
    @e_2
    @m("/v1/ad/task-success-check")
    l.b<HttpResponse<ExperienceCheckResult>> checkExperienceTask(@d_2 Map<String, Object> map);
}

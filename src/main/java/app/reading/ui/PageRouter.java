/*
 * Routes a landing flow to its next activity once the step controller reaches this step. Below
 * page count 2, startNextPage picks a reading or introduce activity from the ad detail and the
 * read count. From page count 2 on, start() picks a final landing screen from the config, app
 * info, link task, advertType and mode, in a fixed priority order. userClickSkip is a static flag
 * copied from the controller state, handed to the next activity once and then cleared. pageState
 * must be a BaseLandingActivity, since every path casts it.
 */
package app.reading.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meltara.speech.landing.AdCallbackMarker;
import com.meltara.speech.landing.BaseLandingActivity;
import com.meltara.speech.util.PrefsHelper;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.EventBusEntity;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.bean.resp.PageConfig;
import com.meltara.speech.voicereadsdk.bean.resp.RetryInstallResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceAppInfoActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceBrowseWebViewActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceClockLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceClockPopupWindowLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceDuplicatesExcludeQuestionLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceIntroduceWebViewActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveAdActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveVideoStyle1Activity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveVideoStyle2Activity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveVideoStyle3Activity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoicePopupFuzzyLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoicePopupWhiteLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceTiktokMallIntroduceActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebLocationActivity;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoicePictureFullActivity;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceSloganIntroduceActivity;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceSoundFullActivity;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceVideoFullActivity;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceVideoHalfActivity;
import com.meltara.speech.voicereadsdk.ui.activity.mutual.SpeechVoiceOpenActivity;
import com.meltara.speech.voicereadsdk.ui.activity.mutual.SpeechVoiceSloganReadActivity;

import org.greenrobot.eventbus.EventBus;

import speech.url.SdkUrl;
import voice.step.AbstractVoiceStep;
import voice.step.SequenceState;
import voice.step.StepController;
import voice.step.VoiceStep;

import java.util.Arrays;
import java.util.List;

public class PageRouter extends AbstractVoiceStep {

    /**
     * Static so it carries from start() into the static startNextPage(); it is reset to false
     * after each launch, so a skip applies to one page only.
     */
    public static boolean userClickSkip;
    /**
     * advertType values that get a reading activity on the reading page; they are compared as
     * strings.
     */
    public static final List<String> guideAdvertTypes = Arrays.asList("0", "1", "3");
    public Activity activity;
    public SingleAdDetailResult advertDetail;
    public boolean showWebUi = false;
    public AdCallbackMarker pageState;

    /**
     * Starts the next page from context, passing readCount + 1 as EXTRA_PAGE_COUNT together with
     * the ad detail, config, over page and retry-install data.
     */
    public static void startNextPage(Context context, SingleAdDetailResult advertDetail, PageConfig pageConfig, RetryInstallResult retryInstallResult, OverPageResult overPageResult, int readCount) {
        Class<? extends Activity> targetClass;
        // readFirst 为 1 时第一页、否则非第一页，且广告类型在列表中时进入口播页

        if ((advertDetail.readFirst == 1 && readCount == 0)
                ||
                (advertDetail.readFirst != 1 && readCount != 0)
        ) {

            // Example: with readFirst 1 and readCount 0 the reading page comes first. With
            // readFirst 0, readCount 0 goes to resolveActivityClass and readCount 1 then reads. In
            // the reading branch, sloganType 4 picks the open activity and any other value the
            // slogan-read one; an advertType outside the list falls back to resolveActivityClass.
            if (guideAdvertTypes.contains(advertDetail.advertType)) {

                if (advertDetail.sloganType == 4) {
                    targetClass = SpeechVoiceOpenActivity.class;
                } else {
                    targetClass = SpeechVoiceSloganReadActivity.class;
                }

            } else {

                targetClass = resolveActivityClass(advertDetail);

            }

        } else {

            targetClass = resolveActivityClass(advertDetail);

        }

        Intent intent = new Intent(context, targetClass);
        intent.putExtra("EXTRA_PAGE_COUNT", readCount + 1);
        intent.putExtra("data", advertDetail);
        intent.putExtra("userClickSkip", userClickSkip);
        intent.putExtra("EXTRA_PAGE_CONFIG", pageConfig);
        intent.putExtra("EXTRA_OVER_PAGE", overPageResult);
        intent.putExtra("EXTRA_RETRY_INSTALL", retryInstallResult);
        context.startActivity(intent);

        userClickSkip = false;
    }

    /**
     * Picks an introduce-style activity by checking fields in a fixed order, and the first match
     * wins. The order is: mode 11 live video (style 3, 2, otherwise 1), then advertType 2, 4, 5
     * and 6, then showType 2 video, then showType 3 picture. After those come sloganType 2 or 3
     * slogan, then introduceFullScreen sound, and the slogan introduce otherwise. Example: mode 11
     * with advertType "2" still gets a live video activity.
     */
    public static Class<? extends Activity> resolveActivityClass(SingleAdDetailResult advertDetail) {
        Class<? extends Activity> targetClass;
        if (advertDetail.mode == 11) {
            if (advertDetail.livePageShowModel == 3) {
                targetClass = SpeechVoiceLiveVideoStyle3Activity.class;
            } else if (advertDetail.livePageShowModel == 2) {
                targetClass = SpeechVoiceLiveVideoStyle2Activity.class;
            } else {
                targetClass = SpeechVoiceLiveVideoStyle1Activity.class;
            }
        } else if (TextUtils.equals("2", advertDetail.advertType)) {
            targetClass = SpeechVoiceTiktokMallIntroduceActivity.class;
        } else if (TextUtils.equals("4", advertDetail.advertType)) {
            targetClass = SpeechVoiceIntroduceWebViewActivity.class;
        } else if (TextUtils.equals("5", advertDetail.advertType)) {
            targetClass = SpeechVoiceLiveAdActivity.class;
        } else if (TextUtils.equals("6", advertDetail.advertType)) {
            targetClass = SpeechVoiceBrowseWebViewActivity.class;
        } else if (advertDetail.showType == 2) {
            // advertVideoIntroduce must be non-null when showType is 2, or this call throws; a
            // show type of 1 gives the full-screen video, any other the half one.
            if (advertDetail.advertVideoIntroduce.getShowType() == 1) {
                targetClass = SpeechVoiceVideoFullActivity.class;
            } else {
                targetClass = SpeechVoiceVideoHalfActivity.class;
            }
        } else if (advertDetail.showType == 3) {
            targetClass = SpeechVoicePictureFullActivity.class;
        } else if (advertDetail.sloganType == 2 || advertDetail.sloganType == 3) {
            targetClass = SpeechVoiceSloganIntroduceActivity.class;
        } else if (advertDetail.introduceFullScreen) {
            targetClass = SpeechVoiceSoundFullActivity.class;
        } else {
            targetClass = SpeechVoiceSloganIntroduceActivity.class;
        }
        return targetClass;
    }

    @Override
    public void start(VoiceStep.StepCallback callback) {
        SequenceState sequenceState = ((StepController) callback).state;
        // Controller state overrides both flags: skipped feeds the static skip flag, and paused
        // replaces any showWebUi passed to the constructor.
        userClickSkip = sequenceState.skipped;
        showWebUi = sequenceState.paused;

        // A page count of 2 or more means the reading pages are done and a landing screen follows;
        // a lower count starts another page through startNextPage with a fade and closes this one.
        if (((BaseLandingActivity) pageState).getPageCount() >= 2) {

            AdCallbackMarker adCallbackMarker = pageState;
            OverPageResult overPageResult = ((BaseLandingActivity) adCallbackMarker).overPage;

            // Any throw inside, for example a NullPointerException from a null advertAppInfo or
            // overPage, lands in the catch, which opens the clock landing instead.
            try {
                boolean hasAdvertAppInfo = advertDetail.advertAppInfo.hasAdvertAppInfo;
                String adAppInfoShowType = advertDetail.advertAppInfo.adAppInfoShowType;

                boolean isLocked = advertDetail.mode == 1;

                // Branch order is the priority: the web landing config first, then sdk app info,
                // link task, advertType "3", mode 1, mode 7 and mode 6, with the web landing as
                // the default.
                if (((BaseLandingActivity) adCallbackMarker).pageConfig != null && ((BaseLandingActivity) adCallbackMarker).pageConfig.useWebLanding == 1) {
                    SpeechWebLocationActivity.start(activity, SdkUrl.buildUrl(), advertDetail, overPageResult.getRawData(), true);
                } else if (hasAdvertAppInfo && TextUtils.equals(adAppInfoShowType, "sdk")) {
                    // Returns without finishing, so the current activity stays under the app info
                    // screen.
                    SpeechVoiceAppInfoActivity.start(activity, advertDetail, false);
                    return;
                } else if (advertDetail.hasLinkTask == 1) {

                    // With showWebUi set, an EventBus event asks for the web UI and the current
                    // activity is kept instead of a new web activity being started.
                    if (showWebUi) {
                        EventBus.getDefault().post(EventBusEntity.createShowWebUi());
                        return;
                    }

                    SpeechWebLocationActivity.start(activity, SdkUrl.buildUrl(), advertDetail, overPageResult.getRawData(), true);

                } else if (TextUtils.equals("3", advertDetail.advertType)) {

                    // A stored preference flag, false by default, selects the duplicates-exclude
                    // question screen ahead of the reward screens. Otherwise readingNoReward 1
                    // picks the single variant, and any other value picks the multiple landing,
                    // which also gets the over page.
                    if (PrefsHelper.getPrefs().getBoolean("duplicates_exclude_question", false)) {
                        Intent intent = new Intent(activity, SpeechVoiceDuplicatesExcludeQuestionLandingActivity.class);
                        intent.putExtra("data", advertDetail);
                        activity.startActivity(intent);
                    } else {
                        if (advertDetail.readingNoReward == 1) {
                            Intent intent = new Intent(activity, SpeechVoiceMultipleRewardSingleActivity.class);
                            intent.putExtra("data", advertDetail);
                            activity.startActivity(intent);
                        } else {
                            Intent intent = new Intent(activity, SpeechVoiceMultipleRewardLandingActivity.class);
                            intent.putExtra("data", advertDetail);
                            intent.putExtra("OVER_PAGE_DATA", overPageResult);
                            activity.startActivity(intent);
                        }
                    }

                } else if (isLocked) {
                    Intent intent = new Intent(activity, SpeechVoiceClockLandingActivity.class);
                    intent.putExtra("ad_detail", advertDetail);
                    intent.putExtra("data", overPageResult);
                    activity.startActivity(intent);
                } else if (advertDetail.mode == 7) {
                    // 用第一张图片作为海报背景
                    String posterBg = advertDetail.packetImgList.size() > 0 ? advertDetail.packetImgList.get(0) : "";
                    // This branch finishes the current activity before launching the popup and
                    // returns early, so the shared finish() below does not run a second time.
                    activity.finish();
                    Intent intent = new Intent(activity, SpeechVoiceClockPopupWindowLandingActivity.class);
                    intent.putExtra("data", overPageResult);
                    intent.putExtra("single_detail", advertDetail);
                    intent.putExtra("poster_bg", posterBg);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    return;
                } else if (advertDetail.mode == 6) {
                    // pageShowModel 2 picks the white popup; any other value, or a null over page,
                    // picks the fuzzy one.
                    if (overPageResult != null && overPageResult.getPageShowModel() == 2) {
                        Intent intent = new Intent(activity, SpeechVoicePopupWhiteLandingActivity.class);
                        intent.putExtra("data", advertDetail);
                        intent.putExtra("over_page_data", overPageResult);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.xlx_voice_slide_in_right, R.anim.xlx_voice_slide_out_left);
                    } else {
                        Intent intent = new Intent(activity, SpeechVoicePopupFuzzyLandingActivity.class);
                        intent.putExtra("data", advertDetail);
                        intent.putExtra("over_page_data", overPageResult);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.xlx_voice_slide_in_right, R.anim.xlx_voice_slide_out_left);
                    }
                } else {

                    if (showWebUi) {
                        EventBus.getDefault().post(EventBusEntity.createShowWebUi());
                        return;
                    }

                    SpeechWebLocationActivity.start(activity, SdkUrl.buildUrl(), advertDetail, overPageResult.getRawData(), true);
                }

                // Reached by each branch that does not return early, closing the current activity
                // after its replacement has been started.
                activity.finish();

            } catch (Throwable e) {
                // The fallback uses the same keys as the mode 1 branch: the ad detail under
                // ad_detail and the over page under data.
                Intent intent = new Intent(activity, SpeechVoiceClockLandingActivity.class);
                intent.putExtra("ad_detail", advertDetail);
                intent.putExtra("data", overPageResult);
                activity.startActivity(intent);
                activity.finish();
            }

        } else {
            // The page count from pageState is passed as readCount, so the next page receives it
            // plus one.
            startNextPage(activity, advertDetail, ((BaseLandingActivity) pageState).pageConfig, ((BaseLandingActivity) pageState).retryInstall, ((BaseLandingActivity) pageState).overPage, ((BaseLandingActivity) pageState).getPageCount());
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            activity.finish();
        }

    }

    public PageRouter(Activity activity, AdCallbackMarker pageState, SingleAdDetailResult advertDetail) {
        this.activity = activity;
        this.advertDetail = advertDetail;
        this.pageState = pageState;
    }

    public PageRouter(Activity activity, AdCallbackMarker pageState, SingleAdDetailResult advertDetail, boolean showWebUi) {
        // This value lasts only until start(), which overwrites it from the controller state.
        this.showWebUi = showWebUi;
        this.activity = activity;
        this.advertDetail = advertDetail;
        this.pageState = pageState;
    }

}

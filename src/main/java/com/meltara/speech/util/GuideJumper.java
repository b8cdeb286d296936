/*
 * Opens an ad's experience guide and always uses request code 273 so the caller can recognise the
 * result. When the guide tip's show model is "2", a transparent web view loads the guide H5 URL
 * with SDK state appended as query parameters. Otherwise a native guide activity gets the raw ad
 * result, under a different extra key for multi-reward and single ads. For any other IAdData type
 * nothing is opened.
 */
package com.meltara.speech.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.meltara.speech.voicereadsdk.bean.IAdData;
import com.meltara.speech.voicereadsdk.bean.MultipleRewardAdDataProxy;
import com.meltara.speech.voicereadsdk.bean.SingleAdDataProxy;
import com.meltara.speech.voicereadsdk.bean.resp.MultipleRewardAdResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.constant.SDKConstant;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardExperienceGuideActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebViewActivity;

public class GuideJumper {

    public static void openGuide(Activity activity, IAdData data, boolean isClickExperience, boolean isAutoEject) {
        // data.getGuideTip() is dereferenced without a check, so it must be non-null.
        if (TextUtils.equals(data.getGuideTip().getGuideShowModel(), "2")) {
            Intent intent = new Intent(activity, SpeechWebViewActivity.class);

            String guideUrl = data.getGuideTip().getGuideH5Url();
            guideUrl += (guideUrl.contains("?") ? "&" : "?");
            //是否在SDK内
            guideUrl += "sdk=1";
            //sdk 版本号
            guideUrl += "&versionCode=" + SDKConstant.SDK_VERSION_CODE;
            //广告体验浮层是否打开
            guideUrl += "&isClickExperience=" + (isClickExperience ? 1 : 0);
            //是否第一次展示
            guideUrl += "&isFirstShow=" + (PrefsHelper.isFirstClickExperience() ? 1 : 0);
            //是否从打开广告时弹出
            guideUrl += "&isAutoEjectLayerType=" + (isAutoEject ? 1 : 0);
            // Only opens from a click on the experience consume the first-show flag; automatic
            // ejection leaves it set.
            if (isClickExperience){
                PrefsHelper.setFirstClickExperience(false);
            }
            intent.putExtra("url", guideUrl);
            intent.putExtra("hindDownloadButton", true);
            //页面透明，不是黑色
            intent.putExtra("EXTRA_TRANSPARENT", true);
            // The web view always receives the ad converted to single-ad detail form, whatever
            // proxy type data is.
            intent.putExtra("data", data.convertSingleAdDetail());
            activity.startActivityForResult(intent, 273);
        } else {
            if (data instanceof MultipleRewardAdDataProxy) {
                MultipleRewardAdResult multipleRewardAdResult = ((MultipleRewardAdDataProxy) data).multipleRewardAdResult;
                Intent intent = new Intent(activity, SpeechVoiceMultipleRewardExperienceGuideActivity.class);
                // Multi-reward results go under "EXTRA_MULTIPLE_REWARD", while single-ad results
                // go under "data".
                intent.putExtra("EXTRA_MULTIPLE_REWARD", multipleRewardAdResult);
                intent.putExtra("is_click_experience", isClickExperience);
                intent.putExtra("is_auto_eject_layer_type",isAutoEject);
                if (activity instanceof Activity) {
                    activity.startActivityForResult(intent, 273);
                } else {
                    activity.startActivity(intent);
                }
            } else if (data instanceof SingleAdDataProxy) {
                SingleAdDetailResult adDetailResult = ((SingleAdDataProxy) data).adDetailResult;
                Intent intent = new Intent(activity, SpeechVoiceMultipleRewardExperienceGuideActivity.class);
                intent.putExtra("data", adDetailResult);
                intent.putExtra("is_click_experience", isClickExperience);
                intent.putExtra("is_auto_eject_layer_type",isAutoEject);
                if (activity instanceof Activity) {
                    activity.startActivityForResult(intent, 273);
                } else {
                    activity.startActivity(intent);
                }
            }
        }
    }
}

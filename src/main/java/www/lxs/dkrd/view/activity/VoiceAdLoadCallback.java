/*
 * Receives the voice-ad load result. On success it shows the ad with a new VoiceRewardListener,
 * which reaches the activity and the task response through this object. On failure it posts a
 * toast to the UI thread.
 */
package www.lxs.dkrd.view.activity;

import android.util.ArrayMap;

import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.meltara.speech.voicereadsdk.entrance.VoiceAdLoadListener;

import download.AppHelper;

class VoiceAdLoadCallback implements VoiceAdLoadListener {
    final VoiceAdRequest request;
    /**
     * The task response; its ticket is sent with every reward verification.
     */
    final ArrayMap map;

    VoiceAdLoadCallback(VoiceAdRequest request, ArrayMap map) {
        this.request = request;
        this.map = map;
    }

    @Override
    public void onAdLoadError(int code, String message) {
        this.request.activity.mActivity.runOnUiThread(()  -> {
            AppHelper.showToast(this.request.activity.mActivity, "广告请求频繁，请稍后重试");
        });
    }

    @Override
    public void onAdLoadSuccess(float ecpm, int count, int extra) {
        SpeechVoiceSdk.getAdManger().showVoiceAd(this.request.activity.mActivity, new VoiceRewardListener(this));
    }
}

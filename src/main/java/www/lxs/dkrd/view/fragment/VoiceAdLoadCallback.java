/*
 * Listens for the voice ad load that LoadVoiceAdCallback starts. On failure it shows a toast on
 * the UI thread. On success it shows the ad with a new VoiceRewardListener. The server reply map
 * is kept so that listener can read its ticket when claiming the reward.
 */
package www.lxs.dkrd.view.fragment;

import android.util.ArrayMap;

import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.meltara.speech.voicereadsdk.entrance.VoiceAdLoadListener;

import download.AppHelper;

class VoiceAdLoadCallback implements VoiceAdLoadListener {
    final LoadVoiceAdCallback callback;
    final ArrayMap map;

    @Override
    public void onAdLoadError(int code, String message) {
        // The toast is posted with runOnUiThread because it must appear on the main thread, and
        // this SDK callback may run elsewhere.
        callback.fragment.activity.runOnUiThread(() -> AppHelper.showToast(callback.fragment.activity,
                "广告请求频繁，请稍后重试"));
    }

    @Override
    public void onAdLoadSuccess(float ecpm, int taskId, int stepNum) {
        SpeechVoiceSdk.getAdManger().showVoiceAd(callback.fragment.activity, new VoiceRewardListener(this));
    }

    VoiceAdLoadCallback(LoadVoiceAdCallback loadVoiceAdCallback, ArrayMap arrayMap) {
        callback = loadVoiceAdCallback;
        map = arrayMap;
    }
}

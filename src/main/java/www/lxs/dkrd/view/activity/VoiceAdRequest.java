/*
 * Once the task request succeeds, loads a voice ad for the current member's uuid. It hands the
 * response to VoiceAdLoadCallback, which keeps it so the ticket can be sent later during reward
 * verification.
 */
package www.lxs.dkrd.view.activity;

import android.util.ArrayMap;

import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;

import www.lxs.dkrd.config.AppConfig;
import www.lxs.dkrd.net.HttpCallback;

class VoiceAdRequest extends HttpCallback {
    final LingQuanActivity activity;

    VoiceAdRequest(LingQuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ArrayMap data) {
        SpeechVoiceSdk.getAdManger().loadVoiceAd(this.activity.mActivity, (new AdSlot.Builder()).resourceId("").setUserId(this.activity.tostring(AppConfig.memberProfile.get("uuid"))).build(), new VoiceAdLoadCallback(this, data));
    }
}

/*
 * On a successful server reply, loads a voice ad through SpeechVoiceSdk using the current member's
 * uuid as user id. The reply map goes to VoiceAdLoadCallback, which keeps it so the later reward
 * claim can send its ticket.
 */
package www.lxs.dkrd.view.fragment;

import android.util.ArrayMap;

import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;

import www.lxs.dkrd.config.AppConfig;
import www.lxs.dkrd.net.HttpCallback;

class LoadVoiceAdCallback extends HttpCallback {
    final TaskFragment fragment;

    @Override
    public void onSuccess(ArrayMap<String, Object> map) {
        SpeechVoiceSdk.getAdManger().loadVoiceAd(fragment.activity, new AdSlot.Builder()
                .resourceId("")
                .setUserId(fragment.tostring(AppConfig.memberProfile.get("uuid")))
                .build(), new VoiceAdLoadCallback(this, map));
    }

    LoadVoiceAdCallback(TaskFragment taskFragment) {
        fragment = taskFragment;
    }
}

/*
 * Builds the shared request parameters as an insertion-ordered map: SDK version, device brand and
 * model, OS release, the debug flags, the ad slot's resource id, and last the payload as JSON
 * under "data". The values come from the SpeechVoiceManager singleton's current config and slot. A
 * missing config sends isDebug 0 and debugAdvertType 0, and a missing slot or resource id sends an
 * empty resourceId.
 */
package app.net.client;

import android.os.Build;

import com.meltara.speech.util.GsonHolder;
import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.bean.VoiceConfig;
import com.meltara.speech.voicereadsdk.constant.SDKConstant;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceManager;

import java.util.LinkedHashMap;

public class ParamSigner extends LinkedHashMap<String, Object> {
    public static ParamSigner createCommonParams(Object data) {
        VoiceConfig voiceConfig = SpeechVoiceManager.getVoiceManager().getVoiceConfig();
        AdSlot adSlot = SpeechVoiceManager.getVoiceManager().getAdSlot();
        ParamSigner paramSigner = new ParamSigner();
        paramSigner.put("appVersion", SDKConstant.SDK_VERSION_NAME);
        paramSigner.put("versionCode", SDKConstant.SDK_VERSION_CODE);
        String brand = Build.BRAND;
        paramSigner.put("phoneName", brand + " " + Build.MODEL);
        paramSigner.put("phoneBrand", brand);
        paramSigner.put("phoneVersion", Build.VERSION.RELEASE);
        paramSigner.put("isDebug", voiceConfig == null ? 0 : voiceConfig.isDebug() ? 1 : 0);
        paramSigner.put("debugAdvertType", voiceConfig != null ? voiceConfig.getDebugAdvertType() : 0);
        paramSigner.put("resourceId", (adSlot == null || adSlot.getResourceId() == null) ? "" : adSlot.getResourceId());
        // A null payload is sent as an empty string rather than the JSON text null.
        paramSigner.put("data", data == null ? "" : GsonHolder.gson.toJson(data));
        return paramSigner;
    }
}

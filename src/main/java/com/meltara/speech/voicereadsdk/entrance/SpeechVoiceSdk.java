package com.meltara.speech.voicereadsdk.entrance;

import android.content.Context;

import com.meltara.speech.voicereadsdk.bean.VoiceConfig;

/**
 * The SDK's entry: the host calls {@link #init} once, then loads and shows adverts through
 * {@link #getAdManger()}.
 */
public class SpeechVoiceSdk {

    public static void init(Context context, VoiceConfig voiceConfig) {
        getAdManger().init(context, voiceConfig);
    }

    public static SpeechVoiceManager getAdManger() {
        return SpeechVoiceManager.getVoiceManager();
    }
}

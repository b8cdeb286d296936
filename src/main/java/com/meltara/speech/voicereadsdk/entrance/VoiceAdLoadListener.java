package com.meltara.speech.voicereadsdk.entrance;

/**
 * Told by {@link SpeechVoiceManager#loadVoiceAd} whether an advert is ready to show.
 */
public interface VoiceAdLoadListener {
    /**
     * @param ecpm       the advert's icpm for one step
     * @param rewardSize how many reward steps the advert offers
     * @param taskType   the advert's task type
     */
    void onAdLoadSuccess(float ecpm, int rewardSize, int taskType);

    void onAdLoadError(int code, String message);
}

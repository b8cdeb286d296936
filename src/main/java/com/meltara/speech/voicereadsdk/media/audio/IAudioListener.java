package com.meltara.speech.voicereadsdk.media.audio;

public interface IAudioListener {
    /** The audio is ready and starts. */
    void playReady();

    /** The audio has ended: 0 when it played to its end, another code when it could not play. */
    void playEnd(int code);
}

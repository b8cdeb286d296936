package com.meltara.speech.voicereadsdk.media.audio;

import android.app.Activity;

/**
 * Plays the SDK's voice-overs: a URL, or an asset as {@code asset:///name.mp3}.
 */
public interface IAudioStrategy {
    void init(Activity activity);

    void release(Activity activity);

    void play(String url);

    void pause();

    /** Goes on with a paused audio. */
    void replay();

    void stop();

    long getDuration();

    long getCurrentPosition();

    void setAudioListener(IAudioListener listener);
}

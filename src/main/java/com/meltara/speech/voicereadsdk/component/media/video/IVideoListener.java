package com.meltara.speech.voicereadsdk.component.media.video;

import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;

public interface IVideoListener extends IAudioListener {
    /** The video waits for data. */
    void onPlayBuffering();
}

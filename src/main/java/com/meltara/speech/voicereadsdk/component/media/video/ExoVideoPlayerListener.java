/*
 * Extends the audio player listener so that a buffering state change is also sent to the listener
 * as a video buffering callback, when that listener supports it. Every state, buffering included,
 * then goes on to the parent handling.
 */
package com.meltara.speech.voicereadsdk.component.media.video;

import com.meltara.speech.voicereadsdk.media.audio.ExoPlayerListener;
import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;

public class ExoVideoPlayerListener extends ExoPlayerListener {

    public ExoVideoPlayerListener(IAudioListener audioListener) {
        super(audioListener);
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        IAudioListener audioListener = getAudioListener();
        switch (state) {
            case 2: // buffering
                // Only a listener that also implements IVideoListener gets the buffering callback,
                // and plain audio listeners are skipped.
                if (audioListener instanceof IVideoListener) {
                    ((IVideoListener) audioListener).onPlayBuffering();
                }
                break;
            default:
                break;
        }

        super.onPlaybackStateChanged(state);
    }
}

package com.meltara.speech.voicereadsdk.media.audio;

/**
 * Passes a player's states on to an {@link IAudioListener}: 2 buffering, 3 ready, 4 ended (the
 * numbers of ExoPlayer's {@code Player.STATE_*}).
 */
public class ExoPlayerListener {
    public static final int STATE_BUFFERING = 2;
    public static final int STATE_READY = 3;
    public static final int STATE_ENDED = 4;

    private final IAudioListener audioListener;

    public ExoPlayerListener(IAudioListener audioListener) {
        this.audioListener = audioListener;
    }

    public IAudioListener getAudioListener() {
        return audioListener;
    }

    public void onPlaybackStateChanged(int state) {
        if (audioListener == null) {
            return;
        }
        if (state == STATE_READY) {
            audioListener.playReady();
        } else if (state == STATE_ENDED) {
            audioListener.playEnd(0);
        }
    }

    /** The player could not play the audio. */
    public void onPlayerError(int code) {
        if (audioListener != null) {
            audioListener.playEnd(code);
        }
    }
}

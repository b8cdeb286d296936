package com.meltara.speech.audio;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

/**
 * The media volume of a page that plays a voice-over: read it, and raise it to a share of the
 * maximum when the page asks the user to.
 */
public class PageHelper {

    private final AudioManager audioManager;

    public PageHelper(Activity activity) {
        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
    }

    public AudioManager getAudioManager() {
        return audioManager;
    }

    public int getCurrentVolume() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public int getMaxVolume() {
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public void setVolume(int volume) {
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }

    /** Sets the volume to {@code rate} (0..1) of the maximum. */
    public void setVolumeRate(float rate) {
        setVolume((int) (getMaxVolume() * rate));
    }
}

package com.meltara.speech.voicereadsdk.media.audio;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.text.TextUtils;

/**
 * The SDK's one audio player, shared by its pages, on Android's {@link MediaPlayer}.
 */
public class AudioPlayManager implements IAudioStrategy {
    private static final String ASSET = "asset:///";
    /** The code {@link IAudioListener#playEnd} gets when an audio can't be played. */
    public static final int PLAY_ERROR = 1;

    private static final AudioPlayManager INSTANCE = new AudioPlayManager();

    private Context context;
    /** The page that took the player last; only its release stops the audio. */
    private Activity owner;
    private MediaPlayer player;
    private ExoPlayerListener stateListener = new ExoPlayerListener(null);
    private boolean paused;
    private boolean prepared;

    public static IAudioStrategy getAudioStrategy() {
        return INSTANCE;
    }

    @Override
    public void init(Activity activity) {
        context = activity.getApplicationContext();
        owner = activity;
    }

    /** A page closing after the next one took the player leaves that page's audio playing. */
    @Override
    public void release(Activity activity) {
        if (activity == owner) {
            owner = null;
            stop();
        }
    }

    @Override
    public void play(String url) {
        stop();
        ExoPlayerListener listener = stateListener;
        if (TextUtils.isEmpty(url) || context == null) {
            listener.onPlayerError(PLAY_ERROR);
            return;
        }
        MediaPlayer mediaPlayer = new MediaPlayer();
        player = mediaPlayer;
        try {
            if (url.startsWith(ASSET)) {
                AssetFileDescriptor fd = context.getAssets().openFd(url.substring(ASSET.length()));
                mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                fd.close();
            } else {
                mediaPlayer.setDataSource(url);
            }
            mediaPlayer.setOnPreparedListener(mp -> {
                if (player == mp) {
                    prepared = true;
                    if (!paused) {
                        mp.start();
                    }
                    stateListener.onPlaybackStateChanged(ExoPlayerListener.STATE_READY);
                }
            });
            mediaPlayer.setOnCompletionListener(mp -> {
                if (player == mp) {
                    stop();
                    stateListener.onPlaybackStateChanged(ExoPlayerListener.STATE_ENDED);
                }
            });
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                if (player == mp) {
                    stop();
                    stateListener.onPlayerError(PLAY_ERROR);
                }
                return true;
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            stop();
            listener.onPlayerError(PLAY_ERROR);
        }
    }

    @Override
    public void pause() {
        if (player != null && !prepared) {
            paused = true;
        } else if (player != null && player.isPlaying()) {
            player.pause();
            paused = true;
        }
    }

    @Override
    public void replay() {
        if (player != null && paused) {
            paused = false;
            if (prepared) {
                player.start();
            }
        }
    }

    @Override
    public void stop() {
        MediaPlayer old = player;
        player = null;
        paused = false;
        prepared = false;
        if (old != null) {
            old.release();
        }
    }

    @Override
    public long getDuration() {
        return player == null ? 0 : player.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    @Override
    public void setAudioListener(IAudioListener listener) {
        stateListener = new ExoPlayerListener(listener);
    }
}

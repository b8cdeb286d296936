package com.meltara.speech.voicereadsdk.component.media.video;

import android.view.SurfaceHolder;
import android.view.TextureView;

import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;
import com.meltara.speech.voicereadsdk.ui.widget.AspectRatioFrameLayout;

/**
 * Plays an advert's video onto a surface or texture view; states reach the listener as they do
 * for audio ({@link IVideoListener} also hears buffering).
 */
public interface IVideoPlayer {
    void setMediaUrl(String url);

    /** Prepares the video if needed and plays it as soon as it is ready. */
    void play();

    /** Prepares the video without playing it. */
    void prepare();

    void pause();

    /** Goes on playing after a pause. */
    void restart();

    void release();

    long getDuration();

    long getCurrentPosition();

    boolean isMute();

    void setDeviceMuted(boolean muted);

    /** 0 plays once, any other mode repeats (ExoPlayer's repeat modes). */
    void setRepeatMode(int repeatMode);

    void setAudioListener(IAudioListener listener);

    void setVideoTextureView(TextureView textureView);

    void attachSurface(SurfaceHolder holder);

    void detachSurface(SurfaceHolder holder);

    /** The frame takes the video's aspect ratio once its size is known. */
    void attachRatioFrameLayout(AspectRatioFrameLayout frameLayout);
}

package com.meltara.speech.voicereadsdk.component.media.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;

import com.meltara.speech.voicereadsdk.media.audio.ExoPlayerListener;
import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;
import com.meltara.speech.voicereadsdk.ui.widget.AspectRatioFrameLayout;

/**
 * Stand-in for the SDK's ExoPlayer video player: ExoPlayer is served by no registry this build
 * uses, so the members its callers use hand on to Android's {@link MediaPlayer}, and the player's
 * states reach {@link ExoVideoPlayerListener} under ExoPlayer's numbers.
 */
public class MediaVideoPlayer implements IVideoPlayer, SurfaceHolder.Callback, TextureView.SurfaceTextureListener {
    private final Context context;
    private MediaPlayer player;
    private String url;
    private boolean prepared;
    private boolean playWhenReady;
    private boolean muted;
    private int repeatMode;
    private Surface surface;
    private SurfaceHolder holder;
    private AspectRatioFrameLayout ratioFrame;
    private ExoVideoPlayerListener listener = new ExoVideoPlayerListener(null);

    public MediaVideoPlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void setMediaUrl(String url) {
        release();
        this.url = url;
    }

    @Override
    public void play() {
        playWhenReady = true;
        if (player == null) {
            prepare();
        } else if (prepared) {
            player.start();
        }
    }

    @Override
    public void prepare() {
        if (player != null || url == null) {
            return;
        }
        MediaPlayer mediaPlayer = new MediaPlayer();
        player = mediaPlayer;
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            listener.onPlaybackStateChanged(ExoPlayerListener.STATE_READY);
            if (playWhenReady && player == mp) {
                mp.start();
            }
        });
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            if (ratioFrame != null && height > 0) {
                ratioFrame.setAspectRatio((float) width / height);
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> listener.onPlaybackStateChanged(ExoPlayerListener.STATE_ENDED));
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                listener.onPlaybackStateChanged(ExoPlayerListener.STATE_BUFFERING);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                listener.onPlaybackStateChanged(ExoPlayerListener.STATE_READY);
            }
            return false;
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            release();
            listener.onPlayerError(what);
            return true;
        });
        try {
            mediaPlayer.setDataSource(context, Uri.parse(url));
            mediaPlayer.setLooping(repeatMode != 0);
            setDeviceMuted(muted);
            if (holder != null) {
                mediaPlayer.setDisplay(holder);
            } else if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            listener.onPlaybackStateChanged(ExoPlayerListener.STATE_BUFFERING);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            release();
            listener.onPlayerError(MediaPlayer.MEDIA_ERROR_UNKNOWN);
        }
    }

    @Override
    public void pause() {
        playWhenReady = false;
        if (prepared && player.isPlaying()) {
            player.pause();
        }
    }

    @Override
    public void restart() {
        if (player != null) {
            playWhenReady = true;
            if (prepared) {
                player.start();
            }
        }
    }

    @Override
    public void release() {
        MediaPlayer old = player;
        player = null;
        prepared = false;
        if (old != null) {
            old.release();
        }
    }

    @Override
    public long getDuration() {
        return prepared ? player.getDuration() : 0;
    }

    @Override
    public long getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    @Override
    public boolean isMute() {
        return muted;
    }

    @Override
    public void setDeviceMuted(boolean muted) {
        this.muted = muted;
        if (player != null) {
            float volume = muted ? 0f : 1f;
            player.setVolume(volume, volume);
        }
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        if (player != null) {
            player.setLooping(repeatMode != 0);
        }
    }

    @Override
    public void setAudioListener(IAudioListener listener) {
        this.listener = new ExoVideoPlayerListener(listener);
    }

    @Override
    public void setVideoTextureView(TextureView textureView) {
        textureView.setSurfaceTextureListener(this);
        if (textureView.isAvailable()) {
            onSurfaceTextureAvailable(textureView.getSurfaceTexture(), 0, 0);
        }
    }

    @Override
    public void attachSurface(SurfaceHolder holder) {
        this.holder = holder;
        holder.addCallback(this);
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    @Override
    public void detachSurface(SurfaceHolder holder) {
        holder.removeCallback(this);
        this.holder = null;
        if (player != null) {
            player.setDisplay(null);
        }
    }

    @Override
    public void attachRatioFrameLayout(AspectRatioFrameLayout frameLayout) {
        ratioFrame = frameLayout;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (player != null) {
            player.setDisplay(null);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        surface = null;
        if (player != null) {
            player.setSurface(null);
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}

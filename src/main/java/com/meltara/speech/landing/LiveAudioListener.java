package com.meltara.speech.landing;

import android.view.View;

import com.meltara.speech.voicereadsdk.component.media.video.IVideoListener;

/**
 * The live stream's state: buffering shows the spinner after a moment, a failure reconnects a few
 * times and then asks whether to retry.
 */
public class LiveAudioListener implements IVideoListener {
    public static final int MAX_RETRIES = 3;
    public final LiveRoomActivity activity;

    public LiveAudioListener(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayBuffering() {
        if (activity.delayedRunnable == null) {
            activity.delayedRunnable = new DelayedShowRunnable(activity);
            activity.handler.postDelayed(activity.delayedRunnable, 500);
        }
    }

    @Override
    public void playReady() {
        if (activity.delayedRunnable != null) {
            activity.handler.removeCallbacks(activity.delayedRunnable);
            activity.delayedRunnable = null;
        }
        activity.bufferingLayout.setVisibility(View.GONE);
        activity.retryCount = 0;
    }

    @Override
    public void playEnd(int code) {
        if (activity.isFinishing()) {
            return;
        }
        if (activity.retryCount < MAX_RETRIES) {
            activity.reconnect();
        } else {
            LiveRoomActivity.showPlayErrorDialog(activity);
        }
    }
}

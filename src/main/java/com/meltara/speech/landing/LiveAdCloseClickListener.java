/*
 * Close button handler for the live ad: logs the close click, then calls closeAd on the shared
 * AdCloseHandler instance.
 */
package com.meltara.speech.landing;

import android.view.View;

import com.meltara.speech.util.AdCloseHandler;
import com.meltara.speech.util.DebouncedClickListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveAdActivity;

import app.net.EventTracker;

/**
 * @description: 关闭按钮
 **/
public class LiveAdCloseClickListener extends DebouncedClickListener {

    public LiveAdCloseClickListener(SpeechVoiceLiveAdActivity activity) {
    }

    @Override
    public void onDebouncedClick(View v) {
        EventTracker.track("live_ad_close_click");
        // Tracking happens before closeAd, so the event is logged ahead of whatever closing does.
        AdCloseHandler.SingletonHolder.INSTANCE.closeAd();
    }
}

/*
 * Quit button handler for the reserved screen: logs the quit click, then calls closeAd on the
 * shared AdCloseHandler instance.
 */
package com.meltara.speech.landing;

import android.view.View;

import com.meltara.speech.util.AdCloseHandler;
import com.meltara.speech.util.DebouncedClickListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardReservedActivity;

import app.net.EventTracker;

/**
 * @description: 预约界面的退出按钮
 **/
public class ReservedQuitClickListener extends DebouncedClickListener {

    public ReservedQuitClickListener(SpeechVoiceMultipleRewardReservedActivity activity) {
    }

    @Override
    public void onDebouncedClick(View v) {
        EventTracker.track("preserve_quit_click");
        // Tracking is done first, so the quit event is logged before closeAd runs.
        AdCloseHandler.SingletonHolder.INSTANCE.closeAd();
    }
}

/*
 * Forwards a debounced tap on the reserve screen to the activity's reserve handler, always passing
 * false as its flag.
 */
package com.meltara.speech.landing;

import android.view.View;

import com.meltara.speech.util.DebouncedClickListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardReservedActivity;

public class ReservedClickListener extends DebouncedClickListener {

    public final SpeechVoiceMultipleRewardReservedActivity activity;

    public ReservedClickListener(SpeechVoiceMultipleRewardReservedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.handleReserve(false);
    }
}

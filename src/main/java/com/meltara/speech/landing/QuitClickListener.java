/*
 * On a debounced quit tap in the single-reward activity, tracks which kind of quit it was and then
 * runs the activity's back handling.
 */
package com.meltara.speech.landing;

import android.view.View;

import com.meltara.speech.util.DebouncedClickListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleActivity;

import app.net.EventTracker;

public class QuitClickListener extends DebouncedClickListener {
    public final SpeechVoiceMultipleRewardSingleActivity activity;

    public QuitClickListener(SpeechVoiceMultipleRewardSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // The event name depends on the ad detail: experience ads log experience_quit_click and
        // others log keepexperience_quit_click.
        EventTracker.track(activity.adDetail.isExperience() ? "experience_quit_click" : "keepexperience_quit_click");
        activity.onBackPressed();
    }
}

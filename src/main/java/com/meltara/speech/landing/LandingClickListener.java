/*
 * Forwards each click on the multiple-reward landing view to the activity, recording the click
 * before handling it.
 */
package com.meltara.speech.landing;

import android.view.View;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardLandingActivity;

/**
 * This is a plain click listener rather than a debounced one, so each rapid repeat tap reaches the
 * activity.
 */
public class LandingClickListener implements View.OnClickListener {
    public final SpeechVoiceMultipleRewardLandingActivity activity;

    public LandingClickListener(SpeechVoiceMultipleRewardLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.recordLandingClick();
        activity.handleLandingClick();
    }
}

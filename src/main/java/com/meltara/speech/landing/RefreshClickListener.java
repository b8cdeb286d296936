/*
 * Refreshes the interaction page on a debounced tap. It clears the checking flag, resets the
 * interaction, tracks the click with the needed times, turns the action button into a
 * change-lottery button and reloads the current interaction URL.
 */
package com.meltara.speech.landing;

import android.view.View;

import com.meltara.speech.util.DebouncedClickListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceIntroduceWebViewActivity;

import app.net.EventTracker;

import java.util.Collections;

public class RefreshClickListener extends DebouncedClickListener {
    public final SpeechVoiceIntroduceWebViewActivity activity;

    public RefreshClickListener(SpeechVoiceIntroduceWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        SpeechVoiceIntroduceWebViewActivity.setChecking(activity, false);
        activity.resetInteract();
        EventTracker.track("interact_refresh_url_click", Collections.singletonMap("needTimes", activity.interactInfo.getNeedTimes()));
        // The button text reads "change lottery", and its clicks now go to
        // ChangeLotteryClickListener, replacing whatever listener the button had.
        activity.mActionButton.setText("换个抽奖");
        activity.mActionButton.setOnClickListener(new ChangeLotteryClickListener(activity));
        activity.mWebLoader.loadUrl(activity.getCurrentInteractUrl());
    }
}

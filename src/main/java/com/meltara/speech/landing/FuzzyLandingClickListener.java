/*
 * Debounced click handler that passes the fuzzy landing popup activity, its downloader, its
 * over-page result and its ad detail to LandingNavigator.navigateToLanding.
 */
package com.meltara.speech.landing;

import android.view.View;

import com.meltara.speech.util.DebouncedClickListener;
import com.meltara.speech.util.LandingNavigator;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoicePopupFuzzyLandingActivity;

public class FuzzyLandingClickListener extends DebouncedClickListener {

    public final SpeechVoicePopupFuzzyLandingActivity activity;

    public FuzzyLandingClickListener(SpeechVoicePopupFuzzyLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        LandingNavigator.navigateToLanding(activity, activity.downloader, activity.overPageResult,
                activity.mAdDetail);
    }
}

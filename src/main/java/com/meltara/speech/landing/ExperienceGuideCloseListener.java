/*
 * Closes the experience guide page on a debounced tap and reports the close click.
 */
package com.meltara.speech.landing;

import android.view.View;

import com.meltara.speech.util.DebouncedClickListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardExperienceGuideActivity;

public class ExperienceGuideCloseListener extends DebouncedClickListener {
    public final SpeechVoiceMultipleRewardExperienceGuideActivity activity;

    public ExperienceGuideCloseListener(SpeechVoiceMultipleRewardExperienceGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // finish only schedules the close, so reportClick still runs on the activity afterwards.
        activity.finish();
        activity.reportClick("experience_guide_close_click");
    }
}

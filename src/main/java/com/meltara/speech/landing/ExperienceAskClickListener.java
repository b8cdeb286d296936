/*
 * On a debounced tap, logs the click and replaces the enter screen with the single-reward screen.
 * It passes along the ad detail, the page info and the expanded expiry time.
 */
package com.meltara.speech.landing;

import android.content.Intent;
import android.view.View;

import app.net.EventTracker;

import com.meltara.speech.util.DebouncedClickListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleEnterActivity;

public class ExperienceAskClickListener extends DebouncedClickListener {

    public final SpeechVoiceMultipleRewardSingleEnterActivity activity;

    @Override
    public void onDebouncedClick(View v) {
        EventTracker.track("experience_ask_page_click");

        Intent intent = new Intent(activity, SpeechVoiceMultipleRewardSingleActivity.class);
        intent.putExtra("data", activity.adDetail);
        intent.putExtra("EXTRA_ADVERT_PAGE_INFO", activity.advertPageInfo);
        // Marks the new screen as opened from this enter screen.
        intent.putExtra("EXTRA_FROM_ENTER", true);
        intent.putExtra("extra_expand_expired_time", activity.expandExpiredTime);

        activity.startActivity(intent);
        // Finishing after startActivity removes the enter screen from the back stack, so pressing
        // back does not return to it.
        activity.finish();
    }

    public ExperienceAskClickListener(SpeechVoiceMultipleRewardSingleEnterActivity activity) {
        this.activity = activity;
    }
}

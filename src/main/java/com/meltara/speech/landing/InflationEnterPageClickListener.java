/*
 * Handles a debounced tap on the inflation enter page, choosing a path by whether a single ad
 * detail is present.
 */
package com.meltara.speech.landing;

import android.content.Intent;
import android.view.View;

import com.meltara.speech.util.DebouncedClickListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardInflationEnterActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleActivity;

import app.net.EventTracker;

public class InflationEnterPageClickListener extends DebouncedClickListener {
    public final SpeechVoiceMultipleRewardInflationEnterActivity activity;

    public InflationEnterPageClickListener(SpeechVoiceMultipleRewardInflationEnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // With an ad detail, it tracks the experience click and opens the single-reward activity
        // with the detail, the page info and a from-enter flag, then finishes this page. Without
        // one, it tracks the keep-experience click and delegates to jumpToSingleReward.
        if (activity.hasSingleAdDetail) {
            EventTracker.track("experience_ask_page_click");
            Intent intent = new Intent(activity, SpeechVoiceMultipleRewardSingleActivity.class);
            intent.putExtra("data", activity.singleAdDetailResult);
            intent.putExtra("EXTRA_ADVERT_PAGE_INFO", activity.advertPageInfo);
            intent.putExtra("EXTRA_FROM_ENTER",true);
            activity.startActivity(intent);
            // Finishing after startActivity removes this page from the back stack, so pressing
            // back on the single-reward page does not return here.
            activity.finish();
        } else {
            EventTracker.track("keepexperience_ask_page_click");
            SpeechVoiceMultipleRewardInflationEnterActivity.jumpToSingleReward(activity);
        }
    }
}

/*
 * On a debounced tap, logs the click with the required draw count and opens the strategy video
 * screen. The video URL and that count are passed as extras. The current page is not finished, so
 * it stays open underneath.
 */
package com.meltara.speech.landing;

import android.content.Intent;
import android.view.View;

import app.net.EventTracker;

import com.meltara.speech.util.DebouncedClickListener;
import com.meltara.speech.voicereadsdk.ui.activity.InteractiveStrategyVideoActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceIntroduceWebViewActivity;

import java.util.Collections;

public class InteractStrategyClickListener extends DebouncedClickListener {

    public final SpeechVoiceIntroduceWebViewActivity activity;

    @Override
    public void onDebouncedClick(View v) {
        // The same needTimes value is logged here and passed on below; it is read from
        // interactInfo each time.
        EventTracker.track("interact_strategy_click", Collections.singletonMap("needTimes", activity.interactInfo.getNeedTimes()));
        String videoUrl = activity.interactInfo.getVideoUrl();
        int needTimes = activity.interactInfo.getNeedTimes();
        Intent intent = new Intent(activity, InteractiveStrategyVideoActivity.class);
        intent.putExtra("VIDEO_URL", videoUrl);
        intent.putExtra("EXTRA_NEED_TIMES", needTimes);
        activity.startActivity(intent);
    }

    public InteractStrategyClickListener(SpeechVoiceIntroduceWebViewActivity activity) {
        this.activity = activity;
    }
}

/*
 * Handles the change button on the introduce page: clears the checking flag, logs the click with
 * the required count, then moves to the next interact URL and loads it, wrapping to the first one
 * after the last.
 */
package com.meltara.speech.landing;

import android.view.View;

import com.meltara.speech.util.DebouncedClickListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceIntroduceWebViewActivity;

import app.net.EventTracker;

import java.util.Collections;

/**
 * @description: 换一个按钮
 **/
public class ChangeLotteryClickListener extends DebouncedClickListener {

    public final SpeechVoiceIntroduceWebViewActivity activity;

    public ChangeLotteryClickListener(SpeechVoiceIntroduceWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        SpeechVoiceIntroduceWebViewActivity.setChecking(activity, false);

        SpeechVoiceIntroduceWebViewActivity introduceActivity = activity;
        EventTracker.track("interact_change_url_click",
                Collections.singletonMap("needTimes", introduceActivity.interactInfo.getNeedTimes()));

        // Pre-increment then modulo cycles the index; with 3 interacts, index 2 becomes 3 % 3 = 0.
        // An empty interact list makes the modulo throw ArithmeticException.
        introduceActivity.mInteractIndex = ++introduceActivity.mInteractIndex % introduceActivity.interactInfo.getInteracts().size();
        introduceActivity.mWebLoader.loadUrl(introduceActivity.getCurrentInteractUrl());
    }
}

package com.meltara.speech.landing;

import android.view.View;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceIntroduceWebViewActivity;

/**
 * Shows the lottery page's hand that points the user at the next draw.
 */
public class IntroduceGestureRunnable implements Runnable {

    public final SpeechVoiceIntroduceWebViewActivity activity;

    public IntroduceGestureRunnable(SpeechVoiceIntroduceWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mGestureGuide.setVisibility(View.VISIBLE);
    }
}

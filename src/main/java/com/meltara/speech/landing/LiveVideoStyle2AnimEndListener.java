/*
 * When the animation it listens to ends, sets the reward count text to the multiple with an x
 * before it and a space after it, e.g. "x3 " for a multiple of 3.
 */
package com.meltara.speech.landing;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveVideoStyle2Activity;

public class LiveVideoStyle2AnimEndListener extends AnimatorListenerAdapter {

    public final SpeechVoiceLiveVideoStyle2Activity activity;

    public LiveVideoStyle2AnimEndListener(SpeechVoiceLiveVideoStyle2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        // Written only at the end, so the final multiple replaces whatever the text showed during
        // the animation.
        activity.mRewardCountText.setText("x" + activity.mRewardMultiple + " ");
    }
}

/*
 * Undoes the pauses made when the browse quit dialog opened. On dismiss it resumes whichever of
 * the countdown and the scroll was paused, then clears that flag.
 */
package com.meltara.speech.landing;

import android.content.DialogInterface;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceBrowseWebViewActivity;

public class BrowseDismissListener implements DialogInterface.OnDismissListener {

    public final SpeechVoiceBrowseWebViewActivity activity;

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Each flag is cleared after resuming, so a later dismiss will not resume the same thing
        // again.
        if (activity.countDownPaused) {
            activity.resumeCountDown();
            activity.countDownPaused = false;
        }

        if (activity.scrollPaused) {
            activity.resumeScroll();
            activity.scrollPaused = false;
        }
    }

    public BrowseDismissListener(SpeechVoiceBrowseWebViewActivity activity) {
        this.activity = activity;
    }
}

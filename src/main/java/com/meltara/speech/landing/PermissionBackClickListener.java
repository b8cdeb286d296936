/*
 * Turns a debounced tap on the permissions screen's back control into the activity's normal back
 * handling, so it behaves like the system back key.
 */
package com.meltara.speech.landing;

import android.view.View;

import com.meltara.speech.util.DebouncedClickListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceAppPermissionActivity;

public class PermissionBackClickListener extends DebouncedClickListener {

    public final SpeechVoiceAppPermissionActivity activity;

    public PermissionBackClickListener(SpeechVoiceAppPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.onBackPressed();
    }
}

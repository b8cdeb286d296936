/*
 * Holds the slogan-reading activity for a SloganDialog callback and declares no methods of its
 * own.
 */
package com.meltara.speech.activity;

import com.meltara.speech.dialog.SloganDialog;
import com.meltara.speech.voicereadsdk.ui.activity.mutual.SpeechVoiceSloganReadActivity;

public class SloganReadCallback implements SloganDialog.Callback {

    public final SpeechVoiceSloganReadActivity activity;

    public SloganReadCallback(SpeechVoiceSloganReadActivity activity) {
        this.activity = activity;
    }
}

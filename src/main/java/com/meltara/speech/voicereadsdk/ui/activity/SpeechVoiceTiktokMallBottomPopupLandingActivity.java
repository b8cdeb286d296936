package com.meltara.speech.voicereadsdk.ui.activity;

import android.view.Gravity;

/** The mall advert's landing page as a card at the bottom of the video's last frame. */
public class SpeechVoiceTiktokMallBottomPopupLandingActivity extends SpeechVoiceTiktokMallLandingActivity {

    @Override
    public int getCardGravity() {
        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }
}

package com.meltara.speech.voicereadsdk.ui.activity;

import android.view.Gravity;

/** The mall advert's landing page as a card in the middle of the video's last frame. */
public class SpeechVoiceTiktokMallPopupLandingActivity extends SpeechVoiceTiktokMallLandingActivity {

    @Override
    public int getCardGravity() {
        return Gravity.CENTER;
    }
}

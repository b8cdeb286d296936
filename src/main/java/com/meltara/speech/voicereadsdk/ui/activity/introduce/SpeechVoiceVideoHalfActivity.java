package com.meltara.speech.voicereadsdk.ui.activity.introduce;

import com.meltara.speech.voicereadsdk.R;

/**
 * The advert's video in the upper half of the screen, its app and download button in the lower.
 */
public class SpeechVoiceVideoHalfActivity extends SpeechVoiceVideoFullActivity {

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_video_half;
    }
}

package com.meltara.speech.voicereadsdk.ui.activity;

import com.meltara.speech.landing.LiveRoomActivity;
import com.meltara.speech.voicereadsdk.R;

/** The plain live room: the stream, the chat and the advert. */
public class SpeechVoiceLiveVideoStyle3Activity extends LiveRoomActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.xlx_voice_activity_live_video_style3;
    }
}

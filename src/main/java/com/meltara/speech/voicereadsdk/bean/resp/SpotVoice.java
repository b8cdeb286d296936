package com.meltara.speech.voicereadsdk.bean.resp;

import java.io.Serializable;

/**
 * How the reading page listens: whether it guides a new user, and the seconds of holding the
 * microphone below which a failed recording counts as too short.
 */
public class SpotVoice implements Serializable {
    public boolean showNewUserGuide;
    public long microphoneHoldTime;
}

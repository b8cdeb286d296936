package com.meltara.speech.voicereadsdk.bean.resp;

/**
 * The server's answer to an uploaded recording: the text it heard.
 */
public class UploadVoice {
    private String voiceContent;

    public String getVoiceContent() {
        return voiceContent;
    }
}

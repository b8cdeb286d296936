package com.meltara.speech.voicereadsdk.bean;

/**
 * The server's verdict on a recording: whether it matches the slogan (1) or not (0), and the
 * audio to play on a match.
 */
public class MatchContentResultBean {
    public int isVoiceCorrect;
    public String audio;
}

package com.meltara.speech.voicereadsdk.bean.resp;

import java.io.Serializable;

/**
 * The server's settings for an advert's pages.
 */
public class PageConfig implements Serializable {
    /** 1: the landing is the web page. */
    public int useWebLanding;
    /** Play the server's audio on a read success, not the SDK's own. */
    public boolean useServiceReadSuccessAudio;
    public SpotVoice spotVoice;
    /** The texts of the microphone permission dialog. */
    public MicPermission micPermission;
    /** 1: the reading page guides the user step by step. */
    public int noviceGuidance;
    /** Play the advert's own guide audios, not the SDK's. */
    public boolean useServiceGuideStartAudio;
    public boolean useServiceGuideFirstStepAudio;
    public boolean useServiceGuideSecondStepAudio;
    /** Asks to raise the volume before a voice-over. */
    public VolumeAdjusting volumeAdjusting;
    /** The Referer the web landing sends to the payment pages. */
    public String tenpayReferer;
}

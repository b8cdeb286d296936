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
}

package com.meltara.speech.voicereadsdk.bean.resp;

/** Whether leaving a landing page first asks to download, and the two buttons' texts. */
public class LandingBackShow {
    public boolean isShow;
    public String downloadText;
    public String exitText;
}

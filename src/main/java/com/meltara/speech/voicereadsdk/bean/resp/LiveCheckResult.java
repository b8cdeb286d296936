package com.meltara.speech.voicereadsdk.bean.resp;

/**
 * The server's check of the time watched in a live room: passed, or the seconds still needed.
 */
public class LiveCheckResult {
    private boolean result;
    private int needSecond;

    public boolean isResult() {
        return result;
    }

    public int getNeedSecond() {
        return needSecond;
    }
}

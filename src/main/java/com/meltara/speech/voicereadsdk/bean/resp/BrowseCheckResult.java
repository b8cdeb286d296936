package com.meltara.speech.voicereadsdk.bean.resp;

/**
 * The server's check of a browse task: passed, or the seconds still to browse.
 */
public class BrowseCheckResult {
    private boolean result;
    private int needSecond;

    public boolean isResult() {
        return result;
    }

    public int getNeedSecond() {
        return needSecond;
    }
}

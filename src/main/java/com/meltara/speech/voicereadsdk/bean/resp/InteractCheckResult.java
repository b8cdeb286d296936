package com.meltara.speech.voicereadsdk.bean.resp;

/**
 * The server's count of a lottery advert's draws: done so far, needed, and whether the advert's
 * task is done.
 */
public class InteractCheckResult {
    private int userTimes;
    private int needTimes;
    private boolean advertIsSuccess;

    public int getUserTimes() {
        return userTimes;
    }

    public int getNeedTimes() {
        return needTimes;
    }

    public boolean isAdvertIsSuccess() {
        return advertIsSuccess;
    }
}

package com.meltara.speech.voicereadsdk.bean.resp;

import java.util.List;

/**
 * The live room of a live-stream advert: its link, what to tell a user without the live app, the
 * live apps' packages for the market fallback, and how long to watch.
 */
public class AdvertLive {
    private String liveLink;
    private String unInstallTips;
    private List<String> packageNames;
    private String needTimeTip;
    private int needSecond;

    public String getLiveLink() {
        return liveLink;
    }

    public String getUnInstallTips() {
        return unInstallTips;
    }

    public List<String> getPackageNames() {
        return packageNames;
    }

    public String getNeedTimeTip() {
        return needTimeTip;
    }

    public int getNeedSecond() {
        return needSecond;
    }
}

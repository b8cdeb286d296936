package com.meltara.speech.voicereadsdk.bean;

/** An installed app the SDK reports, by package name. */
public class AppInfoBean {
    public final String packageName;

    public AppInfoBean(String packageName) {
        this.packageName = packageName;
    }
}

package com.meltara.speech.voicereadsdk.bean;

/**
 * The download's state as the H5 landing page gets it with the "download_result" event.
 */
public class WebDownloadInfoBean {
    public String adName;
    public String packageName;
    public String progress;
    public boolean complete;

    public WebDownloadInfoBean(String adName, String packageName, String progress, boolean complete) {
        this.adName = adName;
        this.packageName = packageName;
        this.progress = progress;
        this.complete = complete;
    }
}

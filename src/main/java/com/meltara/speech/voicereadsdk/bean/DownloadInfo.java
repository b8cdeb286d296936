package com.meltara.speech.voicereadsdk.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * An advertised app to download: where from, where to, and the advert it belongs to.
 */
@Getter
@Setter
public class DownloadInfo {
    private String url;
    private String title;
    private String description;
    private String adId;
    private String packageName;
    private String logId;
    private String tagId;
    private String savePath;
}

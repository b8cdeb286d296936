package com.meltara.speech.voicereadsdk.bean.resp;

import java.io.Serializable;

import lombok.Getter;

/**
 * An advertised app that was downloaded but not installed, and how to offer its install again:
 * show type 1 a dialog, 2 a silent install, 3 a bar on the page.
 */
@Getter
public class RetryInstallResult implements Serializable {
    private long adId;
    private String logId;
    private String packageName;
    private int showType;
    private String sponsorLogo;
    private String sponsorName;
    private String advertDetail;
}

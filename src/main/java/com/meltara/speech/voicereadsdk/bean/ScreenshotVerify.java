package com.meltara.speech.voicereadsdk.bean;

import lombok.Getter;

/**
 * The server's verdict on an uploaded screenshot: done, or why not (error type 1: the picture
 * may be sent again; any other: the task is lost), with the texts to show.
 */
@Getter
public class ScreenshotVerify {
    private boolean taskSuccess;
    private int errorType;
    private ScreenshotFail screenshotFail;
}

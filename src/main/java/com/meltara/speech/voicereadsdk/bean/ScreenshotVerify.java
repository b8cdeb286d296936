package com.meltara.speech.voicereadsdk.bean;

/**
 * An answer of the server that no page built so far reads.
 */
public class ScreenshotVerify {
}

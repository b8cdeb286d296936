package com.meltara.speech.voicereadsdk.bean.resp;

import lombok.Getter;

/**
 * The voiced guide of a screenshot task: step one's audio, then step two's text and audio, and a
 * sample of the screenshot asked for.
 */
@Getter
public class ScreenshotMantleGuide {
    private String stepOneAudio;
    private String stepTwoText;
    private String stepTwoAudio;
    private String samplePicture;
}

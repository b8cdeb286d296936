package com.meltara.speech.voicereadsdk.bean.resp;

/**
 * One moment of an introduce voice-over: the text it shows from its second on the timeline,
 * whether the poster turns there, and whether the exclude question is asked there.
 */
public class AdAppIntroduceInfoList {
    public String text;
    public float timeLine;
    public boolean switchImg;
    public boolean showDuplicatesExcludeQuestion;
}

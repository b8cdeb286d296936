package com.meltara.speech.voicereadsdk.constant;

public class VoiceConstant {
    /** A request that never got an answer: no network, a timeout or an unreadable body. */
    public static final int NET_ERROR_CODE = 2001;
    public static final String NET_ERROR_MSG = "网络异常，请稍后重试";
    /** No advert to show. */
    public static final int NO_AD_DETAIL = 2002;
    /** The recorder failed. */
    public static final int RECORD_ERROR = 2003;
}

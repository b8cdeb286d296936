package com.jd.ad.sdk.debug;

/** Builds a debug message. */
public class DebugLog {
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}

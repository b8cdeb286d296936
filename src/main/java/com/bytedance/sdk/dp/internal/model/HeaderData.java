package com.bytedance.sdk.dp.internal.model;

/** The video-card strip's header row. */
public class HeaderData {
}

package com.bytedance.sdk.dp.internal.model;

/** The video-card strip's placeholder card when the feed has no video. */
public class EmptyFeedData {
}

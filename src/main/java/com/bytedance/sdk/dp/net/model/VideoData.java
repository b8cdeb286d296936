package com.bytedance.sdk.dp.net.model;

/**
 * A user's info: id and description.
 */
public class VideoData {
    public String description;
    public String userId;
}

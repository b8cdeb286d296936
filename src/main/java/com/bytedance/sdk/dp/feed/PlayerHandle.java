package com.bytedance.sdk.dp.feed;

/**
 * The player an item's video is bound to; no inline player ships in this build.
 */
public class PlayerHandle {
}

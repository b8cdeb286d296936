package com.bytedance.sdk.dp.core.ad;

/**
 * A listener slot the draw feed hands to its ad pages (click, show, close, dislike). No ad SDK
 * reports through it in this build.
 */
public class AdActionListener {
}

package com.bytedance.sdk.dp.feed;

/**
 * One entry of an {@link AspectRatio}.
 */
public class AspectItem {
}

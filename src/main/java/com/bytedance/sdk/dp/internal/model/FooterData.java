package com.bytedance.sdk.dp.internal.model;

/** The video-card strip's footer row (its pull-for-more prompt). */
public class FooterData {
}

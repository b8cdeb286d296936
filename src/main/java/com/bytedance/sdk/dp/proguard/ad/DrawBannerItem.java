package com.bytedance.sdk.dp.proguard.ad;

/** A banner page of the draw feed. */
class DrawBannerItem {
}

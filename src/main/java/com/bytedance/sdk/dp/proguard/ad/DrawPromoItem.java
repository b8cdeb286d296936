package com.bytedance.sdk.dp.proguard.ad;

/** A promotion page of the draw feed. */
class DrawPromoItem {
}

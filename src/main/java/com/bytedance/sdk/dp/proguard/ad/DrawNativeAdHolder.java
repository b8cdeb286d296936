package com.bytedance.sdk.dp.proguard.ad;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.core.ad.AdActionListener;

/** A native (self-rendered) ad page of the draw feed, shown in an ad frame. */
class DrawNativeAdHolder extends DrawAdCardHolder {

    DrawNativeAdHolder(int containerWidth, AdActionListener clickListener, DrawAdAdapter.AdapterCallback callback,
       DPWidgetDrawParams drawParams) {
        super(containerWidth, clickListener, callback, drawParams);
    }
}

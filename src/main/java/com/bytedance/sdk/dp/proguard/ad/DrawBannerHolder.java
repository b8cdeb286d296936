package com.bytedance.sdk.dp.proguard.ad;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.core.ad.AdActionListener;

/** A banner page of the draw feed, shown in an ad frame. */
class DrawBannerHolder extends DrawAdCardHolder {

    DrawBannerHolder(int containerWidth, AdActionListener clickListener, DrawAdAdapter.AdapterCallback callback,
       DPWidgetDrawParams drawParams) {
        super(containerWidth, clickListener, callback, drawParams);
    }
}

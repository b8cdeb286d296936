package com.bytedance.sdk.dp.videocard;

import com.bytedance.sdk.dp.dpsdk_lite.R;
import com.bytedance.sdk.dp.internal.model.HeaderData;
import com.bytedance.sdk.dp.proguard.adapter.ItemDelegate;
import com.bytedance.sdk.dp.proguard.adapter.ItemViewHolder;

/**
 * Header row with a fixed layout and nothing to bind.
 */
class VideoCardHeaderBinder extends ItemDelegate {

    @Override
    public Object createView() {
        return R.layout.ttdp_video_card_item_header;
    }

    @Override
    public void bindView(ItemViewHolder holder, Object item, int position) {

    }

    @Override
    public boolean isForItem(Object item, int position) {
        return item instanceof HeaderData;
    }
}

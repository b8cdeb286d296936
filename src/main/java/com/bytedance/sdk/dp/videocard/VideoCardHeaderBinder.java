/*
 * Supplies the list header item: it returns a fixed layout resource, matches header-data entries
 * and binds nothing, so the header's look comes from its layout alone.
 */
package com.bytedance.sdk.dp.videocard;

import www.lxs.dkrd.R;
import com.bytedance.sdk.dp.internal.model.HeaderData;
import com.bytedance.sdk.dp.proguard.delegate.ItemDelegate;
import com.bytedance.sdk.dp.proguard.delegate.ItemViewHolder;

class VideoCardHeaderBinder extends ItemDelegate {

    @Override
    public Object getLayoutId() {
        return R.layout.ttdp_video_card_item_header;
    }

    @Override
    public void bindItem(ItemViewHolder holder, Object item, int position) {

    }

    @Override
    public boolean canHandle(Object item, int position) {
        return item instanceof HeaderData;
    }
}

/*
 * Item binder for the single block row: it reports the block layout as its view type, fixes the
 * row height once when the view is created, and binds no data.
 */
package com.bytedance.sdk.dp.proguard.author;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.dp.dpsdk_lite.R$layout;
import com.bytedance.sdk.dp.proguard.item.ItemBinder;
import com.bytedance.sdk.dp.proguard.item.ItemViewHolder;

public class AuthorBlockItemHolder extends ItemBinder<Object> {

    public AuthorBlockItemHolder(Object data) {
        super(data);
    }

    @Override
    public int getType() {
        return R$layout.ttdp_item_author_block_view;
    }

    @Override
    public void onViewCreated(View v) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp != null) {
            float density = v.getContext().getResources().getDisplayMetrics().density;
            // The height is 300 density-independent pixels. At density 2.0 this gives 600 px, and
            // the cast truncates any fraction.
            lp.height = (int) (300 * density);
            v.setLayoutParams(lp);
        }
    }

    @Override
    public void bind(ItemViewHolder holder) {

    }
}

/*
 * Item binder for a mix entry that shows only the mix name, shortened to fit the cell.
 */
package com.bytedance.sdk.dp.proguard.author;

import android.text.TextUtils;
import android.widget.TextView;

import com.bytedance.sdk.dp.feed.AuthorData;
import com.bytedance.sdk.dp.dpsdk_lite.R$id;
import com.bytedance.sdk.dp.dpsdk_lite.R$layout;
import com.bytedance.sdk.dp.proguard.item.ItemBinder;
import com.bytedance.sdk.dp.proguard.item.ItemViewHolder;

public class AuthorMixItemHolder extends ItemBinder<AuthorData> {

    public AuthorMixItemHolder(AuthorData data) {
        super(data);
    }

    @Override
    public int getType() {
        return R$layout.ttdp_author_mix_item_view;
    }

    @Override
    public void bind(ItemViewHolder holder) {
        TextView title = (TextView) holder.findView(R$id.ttdp_draw_mix_title);
        String titleText = data.getMixName();
        // Names longer than 7 characters keep their first 7 and gain "...", so "abcdefghij" shows
        // as "abcdefg...". Null, empty and short names are set unchanged.
        if (!TextUtils.isEmpty(titleText) && titleText.length() > 7) {
            titleText = titleText.substring(0, 7) + "...";
        }
        title.setText(titleText);

    }
}

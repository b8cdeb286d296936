/*
 * Renders each action id as an icon and a title, and forwards a tap on the row with that id.
 * getIconRes and getTitleRes map the known ids to resources and return -1 for any other id; block
 * and unblock share one icon but have different titles.
 */
package com.bytedance.sdk.dp.proguard.share;

import android.view.View;

import com.bytedance.sdk.dp.dpsdk_lite.R$drawable;
import com.bytedance.sdk.dp.dpsdk_lite.R$id;
import com.bytedance.sdk.dp.dpsdk_lite.R$layout;
import com.bytedance.sdk.dp.dpsdk_lite.R$string;
import com.bytedance.sdk.dp.proguard.delegate.ItemDelegate;
import com.bytedance.sdk.dp.proguard.delegate.ItemViewHolder;

/**
 * 分享项
 */
public class ShareItemDelegate extends ItemDelegate {
    private ShareItemAdapter.OnShareItemClickListener clickListener;

    @Override
    public Object getLayoutId() {
        return R$layout.ttdp_item_share_dialog;
    }

    /**
     * canHandle admits only String items, so the cast holds and the switch below never sees null.
     * The listener is read at tap time, so one set after binding still receives clicks.
     */
    @Override
    public void bindItem(ItemViewHolder holder, Object item, int position) {
        final String shareItem = (String) item;

        holder.setImageResource(R$id.ttdp_iv_icon, getIconRes(shareItem));
        holder.setText(R$id.ttdp_tv_title, getTitleRes(shareItem));

        holder.setOnClickListener(R$id.ttdp_ll_channel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(shareItem);
                }
            }
        });
    }

    @Override
    public boolean canHandle(Object item, int position) {
        // Accepts every String, so it handles every action id regardless of position.
        return item instanceof String;
    }

    /**
     * Example: "unblock" maps to the white block icon, and an id such as "foo" falls through every
     * case and returns -1.
     */
    public int getIconRes(String item) {
        int res = -1;
        switch (item) {
            case "me":
                res = R$drawable.ttdp_share_mine;
                break;
            case "copy_link":
                res = R$drawable.ttdp_share_copylink;
                break;
            case "report":
                res = R$drawable.ttdp_share_report;
                break;
            case "block":
            case "unblock":
                res = R$drawable.ttdp_block_icon_white;
                break;
            case "share":
                res = R$drawable.ttdp_share_to_others;
                break;
            case "dislike":
                res = R$drawable.ttdp_share_dislike;
                break;
            case "privacy_setting":
                res = R$drawable.ttdp_share_privacy_setting;
                break;
        }
        return res;
    }

    public void setClickListener(ShareItemAdapter.OnShareItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Uses the same ids as getIconRes; any id not listed returns -1.
     */
    public int getTitleRes(String item) {
        int res = -1;
        switch (item) {
            case "me":
                res = R$string.ttdp_str_mine;
                break;
            case "copy_link":
                res = R$string.ttdp_str_copylink;
                break;
            case "report":
                res = R$string.ttdp_str_report;
                break;
            case "block":
                res = R$string.ttdp_block_author;
                break;
            case "unblock":
                res = R$string.ttdp_unblock_author;
                break;
            case "share":
                res = R$string.ttdp_str_share_tag1;
                break;
            case "dislike":
                res = R$string.ttdp_dislike_index_dislike_text;
                break;
            case "privacy_setting":
                res = R$string.ttdp_str_privacy_setting;
                break;
        }
        return res;
    }
}

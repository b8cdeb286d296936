package com.bytedance.sdk.dp.dpsdk_lite;

/**
 * The SDK's layouts, read as {@code R$layout.name}; each value is the app's layout of that name.
 */
public final class R$layout {
    public static final int ttdp_item_author_block_view = www.lxs.dkrd.R.layout.ttdp_item_author_block_view;
    public static final int ttdp_author_mix_item_view = www.lxs.dkrd.R.layout.ttdp_author_mix_item_view;
    public static final int ttdp_item_author2_video = www.lxs.dkrd.R.layout.ttdp_item_author2_video;
    public static final int ttdp_author_block_dialog_layout = www.lxs.dkrd.R.layout.ttdp_author_block_dialog_layout;
    public static final int ttdp_dlg_author_follow_layout = www.lxs.dkrd.R.layout.ttdp_dlg_author_follow_layout;
    public static final int ttdp_draw_share_layout = www.lxs.dkrd.R.layout.ttdp_draw_share_layout;
    public static final int ttdp_item_share_dialog = www.lxs.dkrd.R.layout.ttdp_item_share_dialog;

    private R$layout() {
    }
}

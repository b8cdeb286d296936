package com.bytedance.sdk.dp.dpsdk_lite;

/**
 * The SDK's view ids, read as {@code R$id.name}; each value is the app's id of that name (the
 * first commit's id table).
 */
public final class R$id {
    public static final int ttdp_draw_mix_title = 2131232535;
    public static final int ttdp_item_author2_cover = 2131232598;
    public static final int ttdp_item_author2_like = 2131232599;
    public static final int ttdp_author_follow_cancel1 = 2131232356;
    public static final int ttdp_author_follow_cancel2 = 2131232357;
    public static final int ttdp_author_follow_name = 2131232358;
    public static final int ttdp_author_follow_no = 2131232359;
    public static final int ttdp_iv_icon = 2131232602;
    public static final int ttdp_ll_channel = 2131232632;
    public static final int ttdp_news_comment_count = 2131232641;
    public static final int ttdp_news_comment_text = 2131232643;
    public static final int ttdp_news_item_dislike = 2131232660;
    public static final int ttdp_news_item_view_layout = 2131232661;
    public static final int ttdp_news_source = 2131232671;
    public static final int ttdp_news_stick = 2131232672;
    public static final int ttdp_news_title = 2131232677;
    public static final int ttdp_recycler_view = 2131232691;
    public static final int ttdp_share_layout_cancel1 = 2131232720;
    public static final int ttdp_share_layout_cancel2 = 2131232721;
    public static final int ttdp_tv_share_dialog_title = 2131232736;
    public static final int ttdp_tv_title = 2131232737;

    private R$id() {
    }
}

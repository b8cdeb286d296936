package com.bytedance.sdk.dp.dpsdk_lite;

/**
 * The SDK's view ids, read as {@code R$id.name}; each value is the app's id of that name (the
 * first commit's id table).
 */
public final class R$id {
    public static final int ttdp_news_comment_count = 2131232641;
    public static final int ttdp_news_comment_text = 2131232643;
    public static final int ttdp_news_item_dislike = 2131232660;
    public static final int ttdp_news_item_view_layout = 2131232661;
    public static final int ttdp_news_source = 2131232671;
    public static final int ttdp_news_stick = 2131232672;
    public static final int ttdp_news_title = 2131232677;

    private R$id() {
    }
}

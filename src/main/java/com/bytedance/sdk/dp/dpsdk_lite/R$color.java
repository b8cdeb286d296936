package com.bytedance.sdk.dp.dpsdk_lite;

/**
 * The SDK's colours, read as {@code R$color.name}; each value is the app's colour of that name.
 */
public final class R$color {
    public static final int ttdp_news_source_text_color = www.lxs.dkrd.R.color.ttdp_news_source_text_color;

    private R$color() {
    }
}

package com.bytedance.sdk.dp.dpsdk_lite;

/**
 * The SDK's styles, read as {@code R$style.name}; each value is the app's style of that name.
 */
public final class R$style {
    public static final int ttdp_animation_share_style = www.lxs.dkrd.R.style.ttdp_animation_share_style;
    public static final int ttdp_draw_share_dialog_style = www.lxs.dkrd.R.style.ttdp_draw_share_dialog_style;

    private R$style() {
    }
}

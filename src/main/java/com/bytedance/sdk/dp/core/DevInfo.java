package com.bytedance.sdk.dp.core;

import com.bytedance.sdk.dp.DPSdkConfig;

/**
 * The partner account and the display options the SDK runs with.
 */
public final class DevInfo {
    public static String sPartner;
    public static String sSecureKey;
    public static DPSdkConfig.ArticleDetailListTextStyle sArticleDetailListFontStyle = DPSdkConfig.ArticleDetailListTextStyle.FONT_NORMAL;

    private DevInfo() {
    }
}

package com.bytedance.sdk.dp.core.ad;

/**
 * What an ad overlay shows of a loaded ad: its advertiser, text, label, button, icon, and which
 * overlay style (1 small card, 2 big card, 3 coupon) and card type it asks for.
 */
public interface AdHolderDelegate {

    String getSource();

    String getDescription();

    String getLabel();

    String getButtonText();

    String getIconUrl();

    int getStyle();

    int getCardType();
}

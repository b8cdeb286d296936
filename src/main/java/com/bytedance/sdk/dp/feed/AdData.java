package com.bytedance.sdk.dp.feed;

import com.bytedance.sdk.dp.core.ad.AdHolderDelegate;

/**
 * The ad part of a feed item: its video's duration and size, and what its overlay shows.
 */
public class AdData implements AdHolderDelegate {
    private float duration;
    private long videoSize;
    private String source;
    private String description;
    private String label;
    private String buttonText;
    private String iconUrl;
    private int style;
    private int cardType;

    public float getDuration() {
        return duration;
    }

    public long getVideoSize() {
        return videoSize;
    }

    @Override
    public String getSource() {
        return source;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public String getButtonText() {
        return buttonText;
    }

    @Override
    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public int getStyle() {
        return style;
    }

    @Override
    public int getCardType() {
        return cardType;
    }

    /** Sets what the overlay shows. */
    public void setCreative(String source, String description, String label, String buttonText, String iconUrl,
                            int style, int cardType) {
        this.source = source;
        this.description = description;
        this.label = label;
        this.buttonText = buttonText;
        this.iconUrl = iconUrl;
        this.style = style;
        this.cardType = cardType;
    }
}

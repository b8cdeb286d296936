package com.bytedance.sdk.dp.core.settings;

import java.util.List;

/**
 * One section of the settings the server sends (applied by FeedConfig.update); unset values stay
 * at their defaults.
 */
public class ChannelConfig {
    private ColorStyle colorStyle;
    private List<ChannelItem> channels;
    private FontStyle fontStyle;
    private LayoutStyle layoutStyle;
    private int channelEnabled;
    private int channelLimit;

    public ColorStyle getColorStyle() {
        return colorStyle;
    }

    public List<ChannelItem> getChannels() {
        return channels;
    }

    public FontStyle getFontStyle() {
        return fontStyle;
    }

    public LayoutStyle getLayoutStyle() {
        return layoutStyle;
    }

    public int getChannelEnabled() {
        return channelEnabled;
    }

    public int getChannelLimit() {
        return channelLimit;
    }

    public static class ColorStyle {
        private String titleColor;
        private String accentColor;
        private String tagColor;
        private String bgColor;
        private String highlightColor;
        private String textColor;
        private String shadowColor;
        private String whiteColor;
        private String errorColor;
        private String mainTextColor;
        private String subTextColor;
        private String hintColor;
        private String redColor;

        public String getTitleColor() {
            return titleColor;
        }

        public String getAccentColor() {
            return accentColor;
        }

        public String getTagColor() {
            return tagColor;
        }

        public String getBgColor() {
            return bgColor;
        }

        public String getHighlightColor() {
            return highlightColor;
        }

        public String getTextColor() {
            return textColor;
        }

        public String getShadowColor() {
            return shadowColor;
        }

        public String getWhiteColor() {
            return whiteColor;
        }

        public String getErrorColor() {
            return errorColor;
        }

        public String getMainTextColor() {
            return mainTextColor;
        }

        public String getSubTextColor() {
            return subTextColor;
        }

        public String getHintColor() {
            return hintColor;
        }

        public String getRedColor() {
            return redColor;
        }
    }

    public static class FontStyle {
        private int titleSize;
        private int titleMargin;
        private int descSize;
        private int subtitleSize;
        private int subtitleMargin;
        private int descMargin;
        private int authorSize;
        private int authorMargin;
        private int timeSize;

        public int getTitleSize() {
            return titleSize;
        }

        public int getTitleMargin() {
            return titleMargin;
        }

        public int getDescSize() {
            return descSize;
        }

        public int getSubtitleSize() {
            return subtitleSize;
        }

        public int getSubtitleMargin() {
            return subtitleMargin;
        }

        public int getDescMargin() {
            return descMargin;
        }

        public int getAuthorSize() {
            return authorSize;
        }

        public int getAuthorMargin() {
            return authorMargin;
        }

        public int getTimeSize() {
            return timeSize;
        }
    }

    public static class LayoutStyle {
        private int videoColumns;
        private int newsColumns;
        private int historyEnabled;
        private String blackColor;

        public int getVideoColumns() {
            return videoColumns;
        }

        public int getNewsColumns() {
            return newsColumns;
        }

        public int getHistoryEnabled() {
            return historyEnabled;
        }

        public String getBlackColor() {
            return blackColor;
        }
    }

    public static class ChannelItem {
        private final String name;
        private final String category;

        public ChannelItem(String name, String category) {
            this.name = name;
            this.category = category;
        }

        public String getName() {
            return name;
        }

        public String getCategory() {
            return category;
        }
    }
}

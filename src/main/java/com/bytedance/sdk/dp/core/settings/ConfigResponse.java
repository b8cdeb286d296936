package com.bytedance.sdk.dp.core.settings;

/**
 * One section of the settings the server sends (applied by FeedConfig.update); unset values stay
 * at their defaults.
 */
public class ConfigResponse {
    private StyleConfig styleConfig;
    private int feedExpireMinutes;
    private int refreshState;
    private int loadMode;
    private int preloadMode;
    private int layoutMode;
    private int feedStyle;
    private int reloadCount;
    private int bufferSize;
    private int autoRefresh;
    private int refreshIntervalSec;
    private int playerType;
    private int userLevel;
    private int commentMode;
    private int feedTimeout;
    private int cacheMinutes;
    private int cacheSeconds;
    private int statsSize;
    private int statsMargin;
    private int autoPlay;
    private int tabIndex;
    private int loadIntervalSec;

    public StyleConfig getStyleConfig() {
        return styleConfig;
    }

    public int getFeedExpireMinutes() {
        return feedExpireMinutes;
    }

    public int getRefreshState() {
        return refreshState;
    }

    public int getLoadMode() {
        return loadMode;
    }

    public int getPreloadMode() {
        return preloadMode;
    }

    public int getLayoutMode() {
        return layoutMode;
    }

    public int getFeedStyle() {
        return feedStyle;
    }

    public int getReloadCount() {
        return reloadCount;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public int getAutoRefresh() {
        return autoRefresh;
    }

    public int getRefreshIntervalSec() {
        return refreshIntervalSec;
    }

    public int getPlayerType() {
        return playerType;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public int getCommentMode() {
        return commentMode;
    }

    public int getFeedTimeout() {
        return feedTimeout;
    }

    public int getCacheMinutes() {
        return cacheMinutes;
    }

    public int getCacheSeconds() {
        return cacheSeconds;
    }

    public int getStatsSize() {
        return statsSize;
    }

    public int getStatsMargin() {
        return statsMargin;
    }

    public int getAutoPlay() {
        return autoPlay;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public int getLoadIntervalSec() {
        return loadIntervalSec;
    }

    public static class StyleConfig {
        private Style cardStyle;
        private Style cardBodyStyle;
        private Style imageStyle;
        private Style tagStyle;
        private Style avatarStyle;
        private Style videoCardStyle;
        private Style videoBodyStyle;

        public Style getCardStyle() {
            return cardStyle;
        }

        public Style getCardBodyStyle() {
            return cardBodyStyle;
        }

        public Style getImageStyle() {
            return imageStyle;
        }

        public Style getTagStyle() {
            return tagStyle;
        }

        public Style getAvatarStyle() {
            return avatarStyle;
        }

        public Style getVideoCardStyle() {
            return videoCardStyle;
        }

        public Style getVideoBodyStyle() {
            return videoBodyStyle;
        }
    }

    public static class Style {
        private int size;
        private int margin;
        private int radius;

        public int getSize() {
            return size;
        }

        public int getMargin() {
            return margin;
        }

        public int getRadius() {
            return radius;
        }
    }
}

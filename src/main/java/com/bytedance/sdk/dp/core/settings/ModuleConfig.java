package com.bytedance.sdk.dp.core.settings;

import java.util.List;

/**
 * One section of the settings the server sends (applied by FeedConfig.update); unset values stay
 * at their defaults.
 */
public class ModuleConfig {
    private int cardDetailEnabled;
    private int videoPlayEnabled;
    private int topicEnabled;
    private int liveEnabled;
    private int shortVideoEnabled;
    private int weatherEnabled;
    private int gameEnabled;
    private int shopEnabled;
    private int offlineEnabled;
    private int prefetchEnabled;
    private int dislikeEnabled;
    private int reportEnabled;
    private int headerMode;
    private int sortEnabled;
    private List<String> headerIds;
    private List<String> footerIds;
    private int sortMode;
    private int tabMode;
    private long timeoutMs;
    private int cornerRadius;
    private int moduleVersion;
    private List<String> tabIds;
    private int shareEnabled;
    private int cardTitleVisible;
    private int downloadEnabled;
    private boolean likeEnabled;
    private boolean favoriteEnabled;
    private int adStatus;
    private boolean followEnabled;
    private int commentEnabled;

    public int getCardDetailEnabled() {
        return cardDetailEnabled;
    }

    public int getVideoPlayEnabled() {
        return videoPlayEnabled;
    }

    public int getTopicEnabled() {
        return topicEnabled;
    }

    public int getLiveEnabled() {
        return liveEnabled;
    }

    public int getShortVideoEnabled() {
        return shortVideoEnabled;
    }

    public int getWeatherEnabled() {
        return weatherEnabled;
    }

    public int getGameEnabled() {
        return gameEnabled;
    }

    public int getShopEnabled() {
        return shopEnabled;
    }

    public int getOfflineEnabled() {
        return offlineEnabled;
    }

    public int getPrefetchEnabled() {
        return prefetchEnabled;
    }

    public int getDislikeEnabled() {
        return dislikeEnabled;
    }

    public int getReportEnabled() {
        return reportEnabled;
    }

    public int getHeaderMode() {
        return headerMode;
    }

    public int getSortEnabled() {
        return sortEnabled;
    }

    public List<String> getHeaderIds() {
        return headerIds;
    }

    public List<String> getFooterIds() {
        return footerIds;
    }

    public int getSortMode() {
        return sortMode;
    }

    public int getTabMode() {
        return tabMode;
    }

    public long getTimeoutMs() {
        return timeoutMs;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public int getModuleVersion() {
        return moduleVersion;
    }

    public List<String> getTabIds() {
        return tabIds;
    }

    public int getShareEnabled() {
        return shareEnabled;
    }

    public int getCardTitleVisible() {
        return cardTitleVisible;
    }

    public int getDownloadEnabled() {
        return downloadEnabled;
    }

    public boolean isLikeEnabled() {
        return likeEnabled;
    }

    public boolean isFavoriteEnabled() {
        return favoriteEnabled;
    }

    public int getAdStatus() {
        return adStatus;
    }

    public boolean isFollowEnabled() {
        return followEnabled;
    }

    public int getCommentEnabled() {
        return commentEnabled;
    }
}

package com.bytedance.pangrowth.reward.api;

/** The mini-game part of the reward settings. */
public class GameConfig {
    private String excitingVideoId;
    private boolean hideFeedbackMenu;
    private Object gameProvider;
    private boolean hideShareMenu;
    private int expressViewAcceptedHeight;
    private int expressViewAcceptedWidth;
    private int imageAcceptedHeight;
    private int imageAcceptedWith;
    private String siteId;
    private String channel;
    private String hostAppName;
    private int versionCode;
    private String versionName;
    private String fileProviderAuthority;
    private IGameLoginService gameLoginService;

    public String getExcitingVideoId() {
        return excitingVideoId;
    }

    public boolean isHideFeedbackMenu() {
        return hideFeedbackMenu;
    }

    public Object getGameProvider() {
        return gameProvider;
    }

    public boolean isHideShareMenu() {
        return hideShareMenu;
    }

    public int getExpressViewAcceptedHeight() {
        return expressViewAcceptedHeight;
    }

    public int getExpressViewAcceptedWidth() {
        return expressViewAcceptedWidth;
    }

    public int getImageAcceptedHeight() {
        return imageAcceptedHeight;
    }

    public int getImageAcceptedWith() {
        return imageAcceptedWith;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getChannel() {
        return channel;
    }

    public String getHostAppName() {
        return hostAppName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getFileProviderAuthority() {
        return fileProviderAuthority;
    }

    public IGameLoginService getGameLoginService() {
        return gameLoginService;
    }
}

/*
 * Stand-in for ByteDance's mini-game SDK (com.bytedance.pangolin.game), which no registry serves: only the members the
 * project calls.
 */
package com.bytedance.pangolin.game;

/** The game SDK's settings, made by its Builder. */
public final class PangrowthGameConfig {
    Object AdVideoEventCallback;
    com.bytedance.pangrowthsdk.luckycat.api.basic.AbsLoginService absLoginService;
    boolean debug;
    String appId;
    String excitingVideoId;
    boolean hideFeedbackMenu;
    Object absGameProvider;
    boolean hideShareMenu;
    int expressViewAcceptedHeight;
    int expressViewAcceptedWidth;
    int imageAcceptedHeight;
    int imageAcceptedWith;
    String siteId;
    String channel;
    String hostAppName;
    int versionCode;
    String versionName;
    String fileProviderAuthority;

    public static final class Builder {
        private final PangrowthGameConfig config = new PangrowthGameConfig();

        public Builder AdVideoEventCallback(Object value) {
            config.AdVideoEventCallback = value;
            return this;
        }

        public Builder absLoginService(com.bytedance.pangrowthsdk.luckycat.api.basic.AbsLoginService value) {
            config.absLoginService = value;
            return this;
        }

        public Builder debug(boolean value) {
            config.debug = value;
            return this;
        }

        public Builder appId(String value) {
            config.appId = value;
            return this;
        }

        public Builder excitingVideoId(String value) {
            config.excitingVideoId = value;
            return this;
        }

        public Builder hideFeedbackMenu(boolean value) {
            config.hideFeedbackMenu = value;
            return this;
        }

        public Builder absGameProvider(Object value) {
            config.absGameProvider = value;
            return this;
        }

        public Builder hideShareMenu(boolean value) {
            config.hideShareMenu = value;
            return this;
        }

        public Builder expressViewAcceptedHeight(int value) {
            config.expressViewAcceptedHeight = value;
            return this;
        }

        public Builder expressViewAcceptedWidth(int value) {
            config.expressViewAcceptedWidth = value;
            return this;
        }

        public Builder imageAcceptedHeight(int value) {
            config.imageAcceptedHeight = value;
            return this;
        }

        public Builder imageAcceptedWith(int value) {
            config.imageAcceptedWith = value;
            return this;
        }

        public Builder siteId(String value) {
            config.siteId = value;
            return this;
        }

        public Builder channel(String value) {
            config.channel = value;
            return this;
        }

        public Builder hostAppName(String value) {
            config.hostAppName = value;
            return this;
        }

        public Builder versionCode(int value) {
            config.versionCode = value;
            return this;
        }

        public Builder versionName(String value) {
            config.versionName = value;
            return this;
        }

        public Builder fileProviderAuthority(String value) {
            config.fileProviderAuthority = value;
            return this;
        }

        public PangrowthGameConfig build() {
            return config;
        }
    }
}

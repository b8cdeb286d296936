package com.bytedance.pangrowth.reward.api;

/**
 * The reward SDK's settings: the app id, debug, the red packet, game and content (video) parts,
 * and which SDKs the reward SDK starts itself.
 */
public class RewardConfig {

    /** The content SDK account. */
    public static class VideoConfig {
        private final String dpPartner;
        private final String dpSecureKey;

        public VideoConfig(String dpPartner, String dpSecureKey) {
            this.dpPartner = dpPartner;
            this.dpSecureKey = dpSecureKey;
        }

        public String getDpPartner() {
            return dpPartner;
        }

        public String getDpSecureKey() {
            return dpSecureKey;
        }
    }

    private final String appId;
    private final boolean debug;
    private final RedConfig redConfig;
    private final GameConfig gameConfig;
    private final VideoConfig videoConfig;
    private final boolean initDpSDK;
    private final boolean initMicroGame;
    private String mockSessionId;
    private Object adVideoEventCallback;

    public RewardConfig(String appId, boolean debug, RedConfig redConfig, GameConfig gameConfig, VideoConfig videoConfig,
                        boolean initDpSDK, boolean initMicroGame) {
        this.appId = appId;
        this.debug = debug;
        this.redConfig = redConfig;
        this.gameConfig = gameConfig;
        this.videoConfig = videoConfig;
        this.initDpSDK = initDpSDK;
        this.initMicroGame = initMicroGame;
    }

    public String getAppId() {
        return appId;
    }

    public boolean isDebug() {
        return debug;
    }

    public RedConfig getRedConfig() {
        return redConfig;
    }

    public GameConfig getGameConfig() {
        return gameConfig;
    }

    public VideoConfig getVideoConfig() {
        return videoConfig;
    }

    public String getMockSessionId() {
        return mockSessionId;
    }

    public Object getAdVideoEventCallback() {
        return adVideoEventCallback;
    }

    public boolean isInitDpSDK() {
        return initDpSDK;
    }

    public boolean isInitMicroGame() {
        return initMicroGame;
    }

    @Override
    public String toString() {
        return "RewardConfig{appId=" + appId + ", debug=" + debug + ", initDpSDK=" + initDpSDK
                + ", initMicroGame=" + initMicroGame + "}";
    }
}

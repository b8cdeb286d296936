package com.meltara.speech.voicereadsdk.bean;

/**
 * The host's SDK settings, given to {@code SpeechVoiceSdk.init}.
 */
public class VoiceConfig {
    private String appId;
    private String appSecret;
    private boolean debug;
    private int debugAdvertType;
    private boolean showToast = true;

    public String getAppId() {
        return appId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public boolean isDebug() {
        return debug;
    }

    public int getDebugAdvertType() {
        return debugAdvertType;
    }

    public boolean isShowToast() {
        return showToast;
    }

    public static class Builder {
        private final VoiceConfig config = new VoiceConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appSecret(String appSecret) {
            config.appSecret = appSecret;
            return this;
        }

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public VoiceConfig build() {
            return config;
        }
    }
}

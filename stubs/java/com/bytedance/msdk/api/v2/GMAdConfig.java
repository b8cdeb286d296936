/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: only the members the app calls. */
package com.bytedance.msdk.api.v2;

import org.json.JSONObject;

/** The app's settings for the mediation SDK. */
public class GMAdConfig {
    String appId;
    String appName;
    String publisherDid;
    JSONObject customLocalConfig;
    GMPangleOption pangleOption;

    public static class Builder {
        private final GMAdConfig config = new GMAdConfig();

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setAppName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder setPublisherDid(String publisherDid) {
            config.publisherDid = publisherDid;
            return this;
        }

        public Builder setCustomLocalConfig(JSONObject customLocalConfig) {
            config.customLocalConfig = customLocalConfig;
            return this;
        }

        public Builder setPangleOption(GMPangleOption pangleOption) {
            config.pangleOption = pangleOption;
            return this;
        }

        public GMAdConfig build() {
            return config;
        }
    }
}

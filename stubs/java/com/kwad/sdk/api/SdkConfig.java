/* Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which no registry serves: only the members the app calls. */
package com.kwad.sdk.api;

/** The app's settings for the SDK: its app id. */
public class SdkConfig {
    final String appId;

    private SdkConfig(String appId) {
        this.appId = appId;
    }

    public static class Builder {
        private String appId;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(appId);
        }
    }
}

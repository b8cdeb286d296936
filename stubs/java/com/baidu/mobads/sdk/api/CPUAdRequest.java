/* Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk), which no registry serves: only the members the app calls. */
package com.baidu.mobads.sdk.api;

/** The parameters of a content request: who asks, for which sub channel, the landing page's look. */
public class CPUAdRequest {
    final String customUserId;
    final String subChannelId;

    private CPUAdRequest(Builder builder) {
        customUserId = builder.customUserId;
        subChannelId = builder.subChannelId;
    }

    public static class Builder {
        private String customUserId = "";
        private String subChannelId = "";

        public Builder setDownloadAppConfirmPolicy(int policy) {
            return this;
        }

        public Builder setCustomUserId(String id) {
            customUserId = id;
            return this;
        }

        public Builder setLpDarkMode(boolean dark) {
            return this;
        }

        public Builder setSubChannelId(String id) {
            subChannelId = id;
            return this;
        }

        public CPUAdRequest build() {
            return new CPUAdRequest(this);
        }
    }
}

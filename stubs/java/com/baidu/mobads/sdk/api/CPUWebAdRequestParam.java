/* Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk), which no registry serves: only the members the app calls. */
package com.baidu.mobads.sdk.api;

/** The parameters of a content view's request: landing-page font and theme, sub-channel, user. */
public class CPUWebAdRequestParam {

    final CpuLpFontSize fontSize;
    final boolean darkMode;
    final String subChannelId;
    final String customUserId;

    CPUWebAdRequestParam(Builder builder) {
        fontSize = builder.fontSize;
        darkMode = builder.darkMode;
        subChannelId = builder.subChannelId;
        customUserId = builder.customUserId;
    }

    public static class Builder {
        private CpuLpFontSize fontSize = CpuLpFontSize.REGULAR;
        private boolean darkMode;
        private String subChannelId = "";
        private String customUserId = "";

        public Builder setLpFontSize(CpuLpFontSize size) {
            fontSize = size;
            return this;
        }

        public Builder setLpDarkMode(boolean dark) {
            darkMode = dark;
            return this;
        }

        public Builder setSubChannelId(String id) {
            subChannelId = id;
            return this;
        }

        public Builder setCustomUserId(String id) {
            customUserId = id;
            return this;
        }

        public CPUWebAdRequestParam build() {
            return new CPUWebAdRequestParam(this);
        }
    }
}

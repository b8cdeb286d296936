/*
 * Stand-in for ByteDance's growth SDK (com.bytedance.pangrowthsdk), which no registry serves: only the members the
 * project calls.
 */
package com.bytedance.pangrowthsdk.luckycat.impl;

/** The red packet SDK's settings, made by its Builder. */
public final class RedPackageConfig {
    boolean isDebug;
    Object debugSettings;
    Object redPackageFunction;
    String appId;
    boolean isPangrowthInnerInitDp;
    boolean isPangrowthInnerInitMicroApp;
    Object accountService;
    Object logService;
    Object setWebviewConfig;

    public static final class Builder {
        private final RedPackageConfig config = new RedPackageConfig();

        public Builder isDebug(boolean value) {
            config.isDebug = value;
            return this;
        }

        public Builder debugSettings(Object value) {
            config.debugSettings = value;
            return this;
        }

        public Builder redPackageFunction(Object value) {
            config.redPackageFunction = value;
            return this;
        }

        public Builder appId(String value) {
            config.appId = value;
            return this;
        }

        public Builder isPangrowthInnerInitDp(boolean value) {
            config.isPangrowthInnerInitDp = value;
            return this;
        }

        public Builder isPangrowthInnerInitMicroApp(boolean value) {
            config.isPangrowthInnerInitMicroApp = value;
            return this;
        }

        public Builder accountService(Object value) {
            config.accountService = value;
            return this;
        }

        public Builder logService(Object value) {
            config.logService = value;
            return this;
        }

        public Builder setWebviewConfig(Object value) {
            config.setWebviewConfig = value;
            return this;
        }

        public RedPackageConfig build() {
            return config;
        }
    }
}

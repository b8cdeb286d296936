package com.bytedance.sdk.dp;

/**
 * Settings the host passes to {@link DPSdk#init}.
 */
public final class DPSdkConfig {

    public enum ArticleDetailListTextStyle {
        FONT_NORMAL, FONT_XL
    }

    public interface InitListener {
        void onInitComplete(boolean success);
    }

    boolean debug;
    boolean needInitAppLog;
    InitListener initListener;

    public static final class Builder {
        private final DPSdkConfig config = new DPSdkConfig();

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder needInitAppLog(boolean needInitAppLog) {
            config.needInitAppLog = needInitAppLog;
            return this;
        }

        public Builder initListener(InitListener listener) {
            config.initListener = listener;
            return this;
        }

        public DPSdkConfig build() {
            return config;
        }
    }
}

package com.bytedance.pangrowth.reward.api;

/** The red packet part of the reward settings. */
public class RedConfig {

    /** How the red packet shows. */
    public static class RedPacketConfig {
        private final boolean autoShow;

        public RedPacketConfig(boolean autoShow) {
            this.autoShow = autoShow;
        }

        public boolean autoShowRedPacket() {
            return autoShow;
        }
    }

    private Object catFunction;
    private Object debugSettings;
    private Object accountService;
    private boolean needPrecreate;
    private RedPacketConfig redPacketConfig;

    public RedConfig(RedPacketConfig redPacketConfig) {
        this.redPacketConfig = redPacketConfig;
    }

    public Object getCatFunction() {
        return catFunction;
    }

    public Object getDebugSettings() {
        return debugSettings;
    }

    public Object getAccountService() {
        return accountService;
    }

    public boolean isNeedPrecreate() {
        return needPrecreate;
    }

    public RedPacketConfig getRedPacketConfig() {
        return redPacketConfig;
    }
}

package com.bytedance.sdk.dp.core.settings;

/**
 * The settings the server sends, by section.
 */
public class SettingsBundle {
    private ConfigResponse configResponse;
    private ExtraConfig extraConfig;
    private ChannelConfig channelConfig;
    private ModuleConfig moduleConfig;
    private VideoConfig videoConfig;
    private LoadConfig loadConfig;

    public ConfigResponse getConfigResponse() {
        return configResponse;
    }

    public ExtraConfig getExtraConfig() {
        return extraConfig;
    }

    public ChannelConfig getChannelConfig() {
        return channelConfig;
    }

    public ModuleConfig getModuleConfig() {
        return moduleConfig;
    }

    public VideoConfig getVideoConfig() {
        return videoConfig;
    }

    public LoadConfig getLoadConfig() {
        return loadConfig;
    }
}

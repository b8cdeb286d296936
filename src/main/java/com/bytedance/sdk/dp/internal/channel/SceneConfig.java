package com.bytedance.sdk.dp.internal.channel;

import com.bytedance.sdk.dp.config.FeedConfig;
import com.bytedance.sdk.dp.core.settings.ChannelConfig;

import java.util.List;

public final class SceneConfig {

    private SceneConfig() {
    }

    /** The news channels of the scene, from the settings. */
    public static List<ChannelConfig.ChannelItem> getChannels(String scene) {
        return FeedConfig.getInstance().getChannelList(scene);
    }
}

package com.bytedance.sdk.dp.internal.channel;

import android.text.TextUtils;

import com.bytedance.sdk.dp.config.FeedConfig;
import com.bytedance.sdk.dp.core.settings.ChannelConfig;

import java.util.List;

public final class SceneConfig {

    private SceneConfig() {
    }

    /** The draw page's category of the scene: "hotsoon_video_detail_draw" then the scene's name; none without a scene. */
    public static String getCategory(String scene) {
        return TextUtils.isEmpty(scene) ? null : "hotsoon_video_detail_draw_" + scene;
    }

    /** The news channels of the scene, from the settings. */
    public static List<ChannelConfig.ChannelItem> getChannels(String scene) {
        return FeedConfig.getInstance().getChannelList(scene);
    }
}

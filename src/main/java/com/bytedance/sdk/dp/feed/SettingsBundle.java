/*
 * Bundles six configuration objects into one holder, with a getter and setter for each. Every
 * reference stays null until its setter runs, and nothing here checks or combines them. Field
 * names differ from their types: progress holds ExtraConfig, result holds ChannelConfig, stats
 * holds LoadConfig, playerPolicy holds ModuleConfig and mediaPolicy holds VideoConfig, so go by
 * the type, not the name, when wiring values.
 */
package com.bytedance.sdk.dp.feed;

import com.bytedance.sdk.dp.core.settings.ConfigResponse;
import com.bytedance.sdk.dp.core.settings.ModuleConfig;
import com.bytedance.sdk.dp.core.settings.VideoConfig;

public class SettingsBundle {
    private ConfigResponse feedBundle;
    private ExtraConfig progress;
    private ChannelConfig result;
    private ModuleConfig playerPolicy;
    private VideoConfig mediaPolicy;
    private LoadConfig stats;

    public ConfigResponse getFeedBundle() {
        return feedBundle;
    }

    public void setFeedBundle(ConfigResponse feedBundle) {
        this.feedBundle = feedBundle;
    }

    public void setMediaPolicy(VideoConfig mediaPolicy) {
        this.mediaPolicy = mediaPolicy;
    }

    public void setPlayerPolicy(ModuleConfig playerPolicy) {
        this.playerPolicy = playerPolicy;
    }

    public void setStats(LoadConfig stats) {
        this.stats = stats;
    }

    public void setResult(ChannelConfig result) {
        this.result = result;
    }

    public void setProgress(ExtraConfig progress) {
        this.progress = progress;
    }

    public ExtraConfig getProgress() {
        return progress;
    }

    public ChannelConfig getResult() {
        return result;
    }

    public ModuleConfig getPlayerPolicy() {
        return playerPolicy;
    }

    public VideoConfig getMediaPolicy() {
        return mediaPolicy;
    }

    public LoadConfig getStats() {
        return stats;
    }

    public void onDurationChanged(long duration) {
    }
}

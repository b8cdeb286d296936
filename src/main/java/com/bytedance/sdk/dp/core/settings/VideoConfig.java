package com.bytedance.sdk.dp.core.settings;

import java.util.Map;

/**
 * One section of the settings the server sends (applied by FeedConfig.update); unset values stay
 * at their defaults.
 */
public class VideoConfig {
    private int videoMode;
    private int videoScene;
    private int itemSpacing;
    private int videoLevel;
    private int maxVideoCacheMb;
    private int maxImageCacheMb;
    private int maxAudioCacheMb;
    private int maxFileCacheMb;
    private int maxDataCacheMb;
    private int screenWidth;
    private int searchEnabled;
    private int pageSize;
    private int maxPageSize;
    private double thresholdRatio;
    private ChannelExtras channelExtras;

    public int getVideoMode() {
        return videoMode;
    }

    public int getVideoScene() {
        return videoScene;
    }

    public int getItemSpacing() {
        return itemSpacing;
    }

    public int getVideoLevel() {
        return videoLevel;
    }

    public int getMaxVideoCacheMb() {
        return maxVideoCacheMb;
    }

    public int getMaxImageCacheMb() {
        return maxImageCacheMb;
    }

    public int getMaxAudioCacheMb() {
        return maxAudioCacheMb;
    }

    public int getMaxFileCacheMb() {
        return maxFileCacheMb;
    }

    public int getMaxDataCacheMb() {
        return maxDataCacheMb;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getSearchEnabled() {
        return searchEnabled;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getMaxPageSize() {
        return maxPageSize;
    }

    public double getThresholdRatio() {
        return thresholdRatio;
    }

    public ChannelExtras getChannelExtras() {
        return channelExtras;
    }

    public static class ChannelExtras {
        private Map<String, Object> map;

        public Map<String, Object> getMap() {
            return map;
        }
    }
}

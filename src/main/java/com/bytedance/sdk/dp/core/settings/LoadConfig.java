package com.bytedance.sdk.dp.core.settings;

/**
 * One section of the settings the server sends (applied by FeedConfig.update); unset values stay
 * at their defaults.
 */
public class LoadConfig {
    private ThumbnailStyle thumbnailStyle;

    public ThumbnailStyle getThumbnailStyle() {
        return thumbnailStyle;
    }

    public static class ThumbnailStyle {
        private int width;
        private int height;
        private int radius;

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getRadius() {
            return radius;
        }
    }
}

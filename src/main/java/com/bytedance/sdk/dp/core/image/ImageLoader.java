package com.bytedance.sdk.dp.core.image;

import android.content.Context;

/**
 * Loads images into views (through Glide).
 */
public final class ImageLoader {
    private final Context context;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageRequest load(String url) {
        return new ImageRequest(context, url);
    }
}

package com.bytedance.sdk.dp.core.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;

/**
 * One image load, configured by its chained calls and started by {@link #into(ImageView)}.
 */
public final class ImageRequest {
    private final Context context;
    private final String url;
    private RequestOptions options = new RequestOptions();

    ImageRequest(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    /** Requests are not grouped by tag here. */
    public ImageRequest tag(String tag) {
        return this;
    }

    public ImageRequest config(Bitmap.Config config) {
        options = options.format(config == Bitmap.Config.RGB_565 ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888);
        return this;
    }

    public ImageRequest placeholder(int resId) {
        options = options.placeholder(resId);
        return this;
    }

    public ImageRequest centerCrop() {
        options = options.centerCrop();
        return this;
    }

    public ImageRequest resize(int width, int height) {
        options = options.override(width, height);
        return this;
    }

    /** The view's own size is the target, which Glide does by default. */
    public ImageRequest fit() {
        return this;
    }

    public void into(ImageView view) {
        Glide.with(context).load(url).apply(options).into(view);
    }
}

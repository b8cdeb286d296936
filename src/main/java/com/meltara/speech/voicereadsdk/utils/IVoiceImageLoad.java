package com.meltara.speech.voicereadsdk.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * Loads the pictures the SDK's pages show.
 */
public interface IVoiceImageLoad {
    void loadBackgroundImage(Context context, int resId, View view);

    void loadBlurImage(Context context, int resId, float radius, ImageView imageView);

    void loadBlurImage(Context context, String url, float radius, ImageView imageView);

    void loadGifImage(Context context, int resId, ImageView imageView);

    void loadGifImage(Context context, String url, ImageView imageView);

    void loadImage(Context context, int resId, ImageView imageView);

    /** Loads into the cache only. */
    void loadImage(Context context, String url);

    void loadImage(Context context, String url, ImageView imageView);

    void loadImage(Context context, String url, ImageView imageView, int placeHolder);
}

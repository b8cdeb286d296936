/*
 * Lazily creates one shared GlideImageLoader and sends GIF, blur and plain image loads through it.
 * Every display method goes through getImageLoader, so the first call initialises the loader.
 */
package com.meltara.speech.util;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.meltara.speech.voicereadsdk.utils.IVoiceImageLoad;

public class ImageLoaderHolder {

    /**
     * Public, so assigning a non-null loader makes every later call use it instead of creating the
     * Glide one.
     */
    public static IVoiceImageLoad imageLoader;

    public static IVoiceImageLoad getImageLoader() {
        if (imageLoader == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from creating separate loaders.
            synchronized (IVoiceImageLoad.class) {
                if (imageLoader == null) {
                    imageLoader = new GlideImageLoader();
                }
            }
        }
        return imageLoader;
    }

    public static void displayGif(Context context, @DrawableRes int loadingRes, ImageView view) {
        getImageLoader().loadGifImage(context, loadingRes, view);
    }

    public static void displayBlur(Context context, String url, ImageView view) {
        // Blurs always use radius 25f, the highest value BlurTransformation's comment allows.
        getImageLoader().loadBlurImage(context, url, 25f, view);
    }

    public static void displayImage(Context context, String url, ImageView view) {
        getImageLoader().loadImage(context, url, view);
    }
}

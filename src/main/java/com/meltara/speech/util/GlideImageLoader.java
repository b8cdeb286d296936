/*
 * Implements IVoiceImageLoad with Glide. Each method first checks that the context is still
 * usable, then builds request options and loads a resource ID or URL, either straight into a view
 * or through a custom target. GIF requests prefer ARGB_8888, and those with a custom target loop
 * forever. Still images fit centre without animation, optionally blurred by BlurTransformation or
 * shown with a placeholder. Every URL method except loadGifImage returns early on an empty URL.
 */
package com.meltara.speech.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.meltara.speech.voicereadsdk.utils.IVoiceImageLoad;

public class GlideImageLoader implements IVoiceImageLoad {

    /**
     * Walks the ContextWrapper chain to the first Activity and returns false if it is destroyed or
     * finishing. A chain with no Activity, such as the application context, counts as alive, and
     * only null otherwise gives false. Glide.with rejects a destroyed Activity, so every loader
     * calls this first.
     */
    public final boolean isContextAlive(Context context) {
        if (context == null) {
            return false;
        }
        //寻找Activity
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                return !activity.isDestroyed() && !activity.isFinishing();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return true;
    }

    /**
     * The GIF becomes the view's background rather than an image source. A CustomTarget therefore
     * receives the drawable, sets it and starts it looping forever.
     */
    @Override
    public void loadBackgroundImage(Context context, @DrawableRes int resId, View view) {
        if (!isContextAlive(context)){return;}
        RequestOptions requestOptions = new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888);

        Glide.with(context)
                .applyDefaultRequestOptions(new RequestOptions()
                        .format(DecodeFormat.PREFER_ARGB_8888))
                .asGif()
                .load(resId)
                .apply(requestOptions)
                .into(new CustomTarget() {
                    @Override
                    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                        // The cast holds because asGif() makes the request produce a GifDrawable.
                        GifDrawable gifDrawable = (GifDrawable) resource;
                        view.setBackground(gifDrawable);
                        gifDrawable.setLoopCount(GifDrawable.LOOP_FOREVER);
                        gifDrawable.start();
                    }

                    // Left empty, so the view's background is not reset when Glide clears the
                    // load.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });

    }

    /**
     * The blur comes from BlurTransformation with the given radius. dontAnimate shows the result
     * without a fade-in.
     */
    @Override
    public void loadBlurImage(Context context, int resId, float radius, ImageView imageView) {
        if (!isContextAlive(context)){return;}
        RequestOptions requestOptions = new RequestOptions().fitCenter()
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(context, radius))).dontAnimate();

        Glide.with(context)
                .load(resId)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * Same as the resource version, but an empty URL loads nothing.
     */
    @Override
    public void loadBlurImage(Context context, String url, float radius, ImageView imageView) {
        if (!isContextAlive(context) || TextUtils.isEmpty(url)){return;}
        RequestOptions requestOptions = new RequestOptions().fitCenter()
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(context, radius))).dontAnimate();

        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * Unlike the URL version, the loop count is not set here and is left to Glide.
     */
    @Override
    public void loadGifImage(Context context, int resId, ImageView imageView) {
        if (!isContextAlive(context)){return;}
        RequestOptions requestOptions = new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888);

        Glide.with(context)
                .applyDefaultRequestOptions(new RequestOptions()
                .format(DecodeFormat.PREFER_ARGB_8888))
                .asGif()
                .load(resId)
                .apply(requestOptions)
                .into(imageView);
    }

    @Override
    public void loadGifImage(Context context, String url, ImageView imageView) {
        // Only the context is checked here, so an empty URL still reaches Glide.
        if (!isContextAlive(context)){return;}
        RequestOptions requestOptions = new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888);

        Glide.with(context)
                .applyDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888))
                .asGif()
                .load(url)
                .apply(requestOptions)
                .into(new CustomTarget() {
                    @Override
                    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                        GifDrawable gifDrawable = (GifDrawable) resource;
                        // The drawable is rewound to its first frame, attached to the view, set to
                        // loop forever and then started.
                        gifDrawable.startFromFirstFrame();
                        imageView.setImageDrawable(gifDrawable);
                        gifDrawable.setLoopCount(GifDrawable.LOOP_FOREVER);
                        gifDrawable.start();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    @Override
    public void loadImage(Context context, int resId, ImageView imageView) {
        if (!isContextAlive(context)){return;}
        RequestOptions requestOptions = new RequestOptions().fitCenter().dontAnimate();

        Glide.with(context).load(resId)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * Loads the URL as a Bitmap into a target whose callback does nothing. The only effect is that
     * Glide fetches and caches the image.
     */
    @Override
    public void loadImage(Context context, String url) {
        if (!isContextAlive(context) || TextUtils.isEmpty(url)){return;}
        Glide.with(context)
                .applyDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888))
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                    }
                });
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (!isContextAlive(context) || TextUtils.isEmpty(url)){return;}
        RequestOptions requestOptions = new RequestOptions().fitCenter().dontAnimate();

        Glide.with(context).load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * placeHolder is shown both while loading and when the load fails.
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView, int placeHolder) {
        if (!isContextAlive(context) || TextUtils.isEmpty(url)){return;}
        RequestOptions options = new RequestOptions().placeholder(placeHolder)
                .error(placeHolder)
                .fitCenter().dontAnimate();

        Glide.with(context)
                .applyDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888))
                .load(url)
                .apply(options)
                .into(imageView);
    }
}

/*
 * Center-crops a Glide bitmap to the requested size, shrinks it to 15% of that size, and blurs the
 * small bitmap with RenderScript's intrinsic blur. The radius is the only setting. The disk cache
 * key, equals and hashCode all derive from it, so Glide treats instances with the same radius as
 * the same transformation.
 */
package com.meltara.speech.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class BlurTransformation extends CenterCrop {

    public Context appContext;
    public final float blurRadius;//模糊度，最大25

    public BlurTransformation(Context context, float blurRadius) {
        // Only the application context is kept, so the transformation does not hold on to an
        // activity.
        this.appContext = context.getApplicationContext();
        this.blurRadius = blurRadius;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap temp = super.transform(pool, toTransform, outWidth, outHeight);

        // Example: a 400x300 target becomes a 60x45 bitmap; blurring far fewer pixels is cheaper,
        // and the result is returned at this small size for the view to scale up.
        Bitmap blurBitmapTmp = Bitmap.createScaledBitmap(temp,
                (int) (outWidth * 0.15),
                (int) (outHeight * 0.15),
                false);
        Bitmap outBitmap = blurBitmap(appContext, blurBitmapTmp,blurRadius);
        return outBitmap;
    }

    /**
     * 模糊
     *
     * @param blurRadius 模糊度
     */
    private static Bitmap blurBitmap(Context context, Bitmap image, float blurRadius) {
        // Create another bitmap that will hold the results of the filter.
        Bitmap blurredBitmap = Bitmap.createBitmap(image);

        // Create the Renderscript instance that will do the work.
        RenderScript rs = RenderScript.create(context);

        // Allocate memory for Renderscript to work with
        Allocation input = Allocation.createFromBitmap(rs, image);
        Allocation output = Allocation.createFromBitmap(rs, blurredBitmap);
        ScriptIntrinsicBlur intrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        // The radius is applied only on API 17 and above; RenderScript's intrinsic blur accepts
        // radii up to 25.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            intrinsicBlur.setRadius(blurRadius);
        }

        intrinsicBlur.setInput(input);
        intrinsicBlur.forEach(output);
        // Results are copied back before every RenderScript object is destroyed; a fresh
        // RenderScript context is created and released on each call.
        output.copyTo(blurredBitmap);
        input.destroy();
        output.destroy();
        intrinsicBlur.destroy();
        rs.destroy();
        return blurredBitmap;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The radius is part of the key, so blurs with different radii are cached separately.
        messageDigest.update(("com.meltara.speech.util.BlurTransformation" + blurRadius).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && Float.compare(((BlurTransformation) o).blurRadius, blurRadius) == 0;
    }

    @Override
    public int hashCode() {
        return ("com.meltara.speech.util.BlurTransformation" + blurRadius).hashCode();
    }
}

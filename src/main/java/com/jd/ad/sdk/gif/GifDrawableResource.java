/*
 * Wraps a Glide GifDrawable as an engine resource: recycling stops playback and then releases the
 * drawable, the size comes from the drawable, and initialization readies the first frame for
 * drawing.
 */
package com.jd.ad.sdk.gif;

import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * A resource wrapping an {@link GifDrawable}.
 */
public class GifDrawableResource extends com.bumptech.glide.load.resource.drawable.DrawableResource<GifDrawable> implements Initializable {

    public GifDrawableResource(GifDrawable gifDrawable) {
        super(gifDrawable);
    }

    @Override
    public void recycle() {
        drawable.stop();
        drawable.recycle();
    }

    @Override
    public int getSize() {
        return drawable.getSize();
    }

    @NonNull
    @Override
    public Class<GifDrawable> getResourceClass() {
        return GifDrawable.class;
    }

    @Override
    public void initialize() {
        // prepareToDraw is a Bitmap call that can prepare the first frame for drawing ahead of the
        // first real draw.
        drawable.getFirstFrame().prepareToDraw();
    }
}

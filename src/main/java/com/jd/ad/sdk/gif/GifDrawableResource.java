package com.jd.ad.sdk.gif;

import android.support.annotation.NonNull;

import com.jd.ad.sdk.engine.Initializable;

/**
 * A resource wrapping an {@link com.jd.ad.sdk.gif.GifDrawable}.
 */
public class GifDrawableResource extends com.jd.ad.sdk.resource.DrawableResource<GifDrawable> implements Initializable {

    public GifDrawableResource(GifDrawable gifDrawable) {
        super(gifDrawable);
    }

    /**
     * Stops the animation before recycling so no frame is drawn from released bitmaps.
     */
    @Override
    public void stopAndRecycle() {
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

    /**
     * Called before the first draw to upload the current frame bitmap ahead of display.
     */
    @Override
    public void prepareForDraw() {
        drawable.getBitmap().prepareToDraw();
    }
}

package com.bytedance.sdk.dp.internal.image;

import android.content.Context;

import com.bumptech.glide.Glide;

/** Holds the page's image loads while a list scrolls and lets them go once it rests. */
public final class ImageLoadController {

    private ImageLoadController() {
    }

    public static void pause(Context context) {
        Glide.with(context).pauseRequests();
    }

    public static void resume(Context context) {
        Glide.with(context).resumeRequests();
    }
}

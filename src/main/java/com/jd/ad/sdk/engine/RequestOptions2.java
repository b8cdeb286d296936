package com.jd.ad.sdk.engine;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/** How the SDK loads ad images: shown now at once, or fetched ahead at low priority. */
public class RequestOptions2 {

    public static final RequestOptions DISPLAY = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .priority(Priority.IMMEDIATE)
            .dontAnimate();

    public static final RequestOptions PRELOAD = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .priority(Priority.LOW);
}

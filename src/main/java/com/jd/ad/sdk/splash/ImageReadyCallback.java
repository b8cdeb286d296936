package com.jd.ad.sdk.splash;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/** Shows the loaded splash image; the ad is rendered then. A failed load is error 20026. */
public class ImageReadyCallback extends CustomTarget<Drawable> {

    private final SplashAdPresenter presenter;
    private final ImageView imageView;
    private final View adView;

    public ImageReadyCallback(SplashAdPresenter presenter, ImageView imageView, View adView) {
        this.presenter = presenter;
        this.imageView = imageView;
        this.adView = adView;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        imageView.setImageDrawable(resource);
        presenter.notifyViewReady(adView);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        presenter.notifyError(20026, "ad image load failed");
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        imageView.setImageDrawable(placeholder);
    }
}

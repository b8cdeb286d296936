package com.jd.ad.sdk.splash;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/** Keeps a preloaded splash image for renderAd. */
public class PreloadCallback extends CustomTarget<Drawable> {

    private final SplashAdPresenter presenter;

    public PreloadCallback(SplashAdPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        presenter.imageDrawable = resource;
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}

package com.jd.ad.sdk.splash;

import android.view.View;

import com.jd.ad.sdk.core.express.splash.JadRectangleSkipView;

/** Puts the skip button in front of the image and click area, so a tap reaches it. */
public class SkipCallback implements Runnable {

    private final SplashAdPresenter presenter;
    private final JadRectangleSkipView skipView;

    public SkipCallback(SplashAdPresenter presenter, JadRectangleSkipView skipView) {
        this.presenter = presenter;
        this.skipView = skipView;
    }

    @Override
    public void run() {
        if (presenter.getView() != null) {
            skipView.setVisibility(View.VISIBLE);
            skipView.bringToFront();
        }
    }
}

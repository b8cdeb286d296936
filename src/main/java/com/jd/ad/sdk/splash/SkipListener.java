package com.jd.ad.sdk.splash;

import com.jd.ad.sdk.core.express.splash.JadRectangleSkipView;

/** The skip button's events: a tap on it, or its countdown running out, ends the splash. */
public class SkipListener {

    private final SplashAdPresenter presenter;
    private final JadRectangleSkipView skipView;

    public SkipListener(SplashAdPresenter presenter, JadRectangleSkipView skipView) {
        this.presenter = presenter;
        this.skipView = skipView;
    }

    public void onSkip() {
        skipView.stop();
        presenter.notifyFinished();
    }

    public void onCountdownEnd() {
        presenter.notifyFinished();
    }
}

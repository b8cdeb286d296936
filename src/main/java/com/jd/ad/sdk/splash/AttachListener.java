package com.jd.ad.sdk.splash;

import android.view.View;

import com.jd.ad.sdk.core.express.splash.JadRectangleSkipView;

/**
 * The splash counts as shown the first time it is on a window; its countdown pauses while it is
 * off one (as when the host moves it to its own container).
 */
public class AttachListener implements View.OnAttachStateChangeListener {

    private final SplashAdPresenter presenter;
    private final View adView;
    private final JadRectangleSkipView skipView;
    private boolean shown;

    public AttachListener(SplashAdPresenter presenter, View adView, JadRectangleSkipView skipView) {
        this.presenter = presenter;
        this.adView = adView;
        this.skipView = skipView;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        if (v == adView && !shown) {
            shown = true;
            presenter.notifyShown();
        }
        skipView.resume();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        skipView.stop();
    }
}

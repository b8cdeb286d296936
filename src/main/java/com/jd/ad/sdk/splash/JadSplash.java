package com.jd.ad.sdk.splash;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jd.ad.sdk.ad.AdBase;
import com.jd.ad.sdk.ad.ClickEvent;
import com.jd.ad.sdk.constant.AdConstants;
import com.jd.ad.sdk.data.AdSession;
import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.loader.AdLoadService;
import com.jd.ad.sdk.request.AdDisplayConfig;
import com.jd.ad.sdk.track.EventTracker;
import com.jd.ad.sdk.work.JadPlacementParams;

/**
 * The splash ad the host makes: load() fetches an express ad and preloads its image;
 * renderInto(container) or bindActivity(activity) draws it through SplashAdPresenter, with the
 * skip countdown, and the host's JadListener hears each step.
 */
public class JadSplash extends AdBase implements AdLoadService.ExpressAdListener, SplashAdView.Listener {

    public SplashAdPresenter presenter;

    public JadSplash(Activity activity, JadPlacementParams params, JadListener listener) {
        super(activity, params, listener);
    }

    @Override
    public AdConstants.AdType getAdType() {
        return AdConstants.AdType.SPLASH;
    }

    @Override
    public EventTracker createEventTracker(float tolerateTime) {
        return new EventTracker(tolerateTime);
    }

    /** A splash needs nothing before its load. */
    @Override
    public void init(Context context) {
    }

    @Override
    public void loadRequest(Context context, AdDisplayConfig adDisplayConfig) {
        loader.loadExpressAd(context, adDisplayConfig, this);
    }

    @Override
    public void onAdLoaded(AdSession adSession) {
        presenter = new SplashAdPresenter(adSession, requestParams);
        presenter.setListener(this);
        presenter.preloadImage(getContext());
        reportAdRequest();
    }

    @Override
    public void onError(int code, String error) {
        reportLoadFailed(code, error);
    }

    @Override
    public void displayAd(Context context, ViewGroup container) {
        if (presenter == null) {
            reportRenderFailed(20024, "ad is not loaded");
            return;
        }
        presenter.setView(presenter.createView(context));
        presenter.renderAd(context);
        if (container != null) {
            presenter.attachToGroup(context, container);
        }
        presenter.bindSkipButton();
    }

    @Override
    public void onAdRendered(View adView) {
        reportRenderSuccess(adView);
    }

    @Override
    public void onAdClicked(View clickView) {
        notifyAdClicked();
    }

    @Override
    public void onAdClickEvent(View clickView, int adType, boolean isCache, ClickEvent clickEvent, int targetType) {
    }

    @Override
    public void onAdShown(View adView, int adType) {
        reportExposure();
    }

    @Override
    public void onAdDismissed() {
        reportClose();
    }

    @Override
    public void onAdError(int code, String message) {
        reportRenderFailed(code, message);
    }
}

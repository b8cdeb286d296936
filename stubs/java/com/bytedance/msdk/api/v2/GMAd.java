/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: only the members the app calls. */
package com.bytedance.msdk.api.v2;

import android.content.Context;

import com.bytedance.msdk.api.AdError;

/**
 * What the stand-in's ads share: a request for an ad unit fills on the main thread (or fails, when
 * the unit id is empty or a test asked for it), a filled ad is ready until it is shown or
 * destroyed, and its events reach the listener in order on the main thread.
 */
public abstract class GMAd {
    /** The network the stand-in's ads come from, as the mediation layer reports it. */
    static final int PLATFORM_ID = 0;
    static final String PLATFORM_NAME = "stand-in";

    protected final Context context;
    protected final String adUnitId;
    private boolean ready;

    protected GMAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    /** Fills the request: onFill runs when an ad is ready, onFail gets the reason otherwise. */
    protected void fill(Runnable onFill, Failure onFail) {
        AdError failure = GMMediationAdSdk.takeFailure();
        if (failure == null && (adUnitId == null || adUnitId.isEmpty())) {
            failure = new AdError(40006, "ad unit id is empty");
        }
        AdError error = failure;
        GMMediationAdSdk.post(() -> {
            if (error != null) {
                onFail.onFail(error);
            } else {
                ready = true;
                onFill.run();
            }
        });
    }

    /** Shows the ad once: runs the events in order; the click comes after the first when a test asked for it. */
    protected void play(Runnable click, Runnable... events) {
        ready = false;
        for (int i = 0; i < events.length; i++) {
            GMMediationAdSdk.post(events[i]);
            if (i == 0 && click != null && GMMediationAdSdk.clickOnShow()) {
                GMMediationAdSdk.post(click);
            }
        }
    }

    public boolean isReady() {
        return ready;
    }

    public GMAdEcpmInfo getShowEcpm() {
        return new GMAdEcpmInfo("0");
    }

    public int getAdNetworkPlatformId() {
        return PLATFORM_ID;
    }

    public String getAdNetworkPlatformName() {
        return PLATFORM_NAME;
    }

    public void destroy() {
        ready = false;
    }

    protected interface Failure {
        void onFail(AdError error);
    }
}

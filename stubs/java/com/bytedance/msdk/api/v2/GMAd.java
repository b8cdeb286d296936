/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: only the members the app calls. */
package com.bytedance.msdk.api.v2;

import android.content.Context;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomBaseAdapter;

/**
 * What the stand-in's ads share: a request for an ad unit fills on the main thread (or fails, when
 * the unit id is empty or a test asked for it), a filled ad is ready until it is shown or
 * destroyed, and its events reach the listener in order on the main thread. A unit that the
 * config gives a custom network loads through that network's adapter instead.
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
        }, 0);
    }

    /**
     * The adapter of this kind ("reward_class", "interstitial_class") of the started custom network
     * that the config gives this unit to, null for other units; what it reports of its load fills
     * the request on the main thread.
     */
    protected <T extends GMCustomBaseAdapter> T custom(String kind, Runnable onFill, Failure onFail) {
        T adapter = GMMediationAdSdk.customAdapter(adUnitId, kind);
        if (adapter != null) {
            adapter.setLoadReport(() -> GMMediationAdSdk.post(() -> {
                if (adapter.getLoadError() != null) {
                    onFail.onFail(adapter.getLoadError());
                } else {
                    ready = true;
                    onFill.run();
                }
            }, 0));
        }
        return adapter;
    }

    /**
     * Shows the ad once: the first event at once, the rest when it has played for length ms; the
     * click comes halfway when a test asked for it.
     */
    protected void play(long length, Runnable click, Runnable... events) {
        ready = false;
        for (int i = 0; i < events.length; i++) {
            GMMediationAdSdk.post(events[i], i == 0 ? 0 : length);
            if (i == 0 && click != null && GMMediationAdSdk.clickOnShow()) {
                GMMediationAdSdk.post(click, length / 2);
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

/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: only the members the app calls. */
package com.bytedance.msdk.api.v2.ad.custom;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;

import java.util.Map;

/**
 * What custom adapters share: the mediation layer hands in the ad unit's settings and reads back
 * whether the adapter loaded, at which price, or why it failed.
 */
public abstract class GMCustomBaseAdapter {
    private GMCustomServiceConfig serviceConfig;
    private boolean loaded;
    private double ecpm = -1;
    private AdError loadError;

    /** Called by the mediation layer before load. */
    public final void setServiceConfig(GMCustomServiceConfig config) {
        serviceConfig = config;
    }

    public final int getBiddingType() {
        return serviceConfig == null ? 0 : serviceConfig.getBiddingType();
    }

    public final void callLoadSuccess() {
        loaded = true;
    }

    public final void callLoadSuccess(double ecpm) {
        loaded = true;
        this.ecpm = ecpm;
    }

    public final void callLoadFail(GMCustomAdError error) {
        loadError = error;
    }

    /** The mediation layer tells a bidding adapter whether it won. */
    public void receiveBidResult(boolean win, double winnerPrice, int loseType, Map<String, Object> extra) {
    }

    public final boolean isLoaded() {
        return loaded;
    }

    /** The price the adapter bid with, or -1 without a bid. */
    public final double getEcpm() {
        return ecpm;
    }

    public final AdError getLoadError() {
        return loadError;
    }
}

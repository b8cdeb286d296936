/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: only the members the app calls. */
package com.bytedance.msdk.api.v2.ad.custom;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;

import java.util.Map;

/**
 * What custom adapters share: the mediation layer hands in the ad unit's settings and is told
 * when the adapter loaded or why it failed (the stand-in holds no auction, so a bid's price is
 * not kept).
 */
public abstract class GMCustomBaseAdapter {
    private GMCustomServiceConfig serviceConfig;
    private AdError loadError;
    private Runnable loadReport;

    /** Called by the mediation layer before load. */
    public final void setServiceConfig(GMCustomServiceConfig config) {
        serviceConfig = config;
    }

    public final GMCustomServiceConfig getServiceConfig() {
        return serviceConfig;
    }

    /** Called by the mediation layer before load: run when the adapter reports its load. */
    public final void setLoadReport(Runnable report) {
        loadReport = report;
    }

    public final int getBiddingType() {
        return serviceConfig == null ? 0 : serviceConfig.getBiddingType();
    }

    public final void callLoadSuccess() {
        report();
    }

    public final void callLoadSuccess(double ecpm) {
        report();
    }

    public final void callLoadFail(GMCustomAdError error) {
        loadError = error;
        report();
    }

    private void report() {
        if (loadReport != null) {
            loadReport.run();
        }
    }

    /** The mediation layer tells a bidding adapter whether it won. */
    public void receiveBidResult(boolean win, double winnerPrice, int loseType, Map<String, Object> extra) {
    }

    public final AdError getLoadError() {
        return loadError;
    }
}

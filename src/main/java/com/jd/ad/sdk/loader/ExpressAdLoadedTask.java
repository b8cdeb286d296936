package com.jd.ad.sdk.loader;

import com.jd.ad.sdk.data.AdSession;

/** Hands a loaded express ad to its listener on the main thread. */
public class ExpressAdLoadedTask implements Runnable {

    private final ExpressLoadCallback callback;
    private final AdSession adSession;

    public ExpressAdLoadedTask(ExpressLoadCallback callback, AdSession adSession) {
        this.callback = callback;
        this.adSession = adSession;
    }

    @Override
    public void run() {
        callback.callback.onAdLoaded(adSession);
    }
}

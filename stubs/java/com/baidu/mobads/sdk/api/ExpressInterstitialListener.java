/* Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk), which no registry serves: only the members the app calls. */
package com.baidu.mobads.sdk.api;

public interface ExpressInterstitialListener {
    void onAdCacheFailed();

    void onAdCacheSuccess();

    void onADExposureFailed();

    void onADExposed();

    void onAdFailed(int code, String message);

    void onLpClosed();

    void onNoAd(int code, String message);

    void onAdClose();

    void onADLoaded();

    void onVideoDownloadSuccess();

    void onVideoDownloadFailed();

    void onAdClick();
}

/* Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which no registry serves: only the members the app calls. */
package com.kwad.sdk.api;

import android.app.Activity;

/** A filled interstitial: shows, plays its video through and closes. */
public class KsInterstitialAd {
    private AdInteractionListener listener;

    KsInterstitialAd() {
    }

    public interface AdInteractionListener {
        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onAdClicked();

        void onVideoPlayStart();

        void onSkippedAd();
    }

    /** The price, in cents per thousand shows. */
    public int getECPM() {
        return 0;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        AdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        for (Runnable event : new Runnable[]{l::onAdShow, l::onVideoPlayStart, l::onVideoPlayEnd, l::onAdClosed, l::onPageDismiss}) {
            KsLoadManager.MAIN.post(event);
        }
    }
}

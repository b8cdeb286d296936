/* Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which no registry serves: only the members the app calls. */
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests ads: a request fills with the scene's number of ads on the main thread; before init
 * with an app id, or for a position id that is not positive, it fails.
 */
public class KsLoadManager {
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    KsLoadManager() {
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> adList);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> adList);

        void onRewardVideoResult(List<KsRewardVideoAd> adList);
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        MAIN.post(() -> {
            String error = check(scene);
            if (error != null) {
                listener.onError(40003, error);
                return;
            }
            List<KsInterstitialAd> ads = new ArrayList<>();
            for (int i = 0; i < scene.adNum; i++) {
                ads.add(new KsInterstitialAd());
            }
            listener.onRequestResult(ads.size());
            listener.onInterstitialAdLoad(ads);
        });
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        MAIN.post(() -> {
            String error = check(scene);
            if (error != null) {
                listener.onError(40003, error);
                return;
            }
            List<KsRewardVideoAd> ads = new ArrayList<>();
            for (int i = 0; i < scene.adNum; i++) {
                ads.add(new KsRewardVideoAd());
            }
            listener.onRewardVideoResult(ads);
            listener.onRewardVideoAdLoad(ads);
        });
    }

    private static String check(KsScene scene) {
        if (!KsAdSDK.started()) {
            return "sdk not initialized";
        }
        return scene.posId > 0 ? null : "bad position id";
    }
}

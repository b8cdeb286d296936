/* Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which no registry serves: only the members the app calls. */
package com.kwad.sdk.api;

import android.app.Activity;

/** A filled rewarded video: usable until shown once; plays through, verifies the reward and closes. */
public class KsRewardVideoAd {
    private RewardAdInteractionListener listener;
    private boolean shown;

    KsRewardVideoAd() {
    }

    public interface RewardAdInteractionListener {
        void onVideoPlayStart();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onAdClicked();

        void onPageDismiss();

        void onRewardVerify();

        void onExtraRewardVerify(int rewardType);

        void onRewardStepVerify(int taskType, int currentTaskStatus);
    }

    /** The price, in cents per thousand shows. */
    public int getECPM() {
        return 0;
    }

    public boolean isAdEnable() {
        return !shown;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        shown = true;
        RewardAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        for (Runnable event : new Runnable[]{l::onVideoPlayStart, l::onVideoPlayEnd, l::onRewardVerify, l::onPageDismiss}) {
            KsLoadManager.MAIN.post(event);
        }
    }
}

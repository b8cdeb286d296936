/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: only the members the app calls. */
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;

public interface GMInterstitialFullAdListener {
    void onInterstitialFullShowFail(AdError adError);

    void onAdLeftApplication();

    void onAdOpened();

    void onInterstitialFullClosed();

    void onInterstitialFullShow();

    void onInterstitialFullClick();

    void onVideoComplete();

    void onRewardVerify(RewardItem rewardItem);

    void onSkippedVideo();

    void onVideoError();
}

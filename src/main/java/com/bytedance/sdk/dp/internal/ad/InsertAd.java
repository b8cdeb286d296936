package com.bytedance.sdk.dp.internal.ad;

/**
 * A loaded insert (timed interstitial) ad.
 */
public interface InsertAd {

    interface InsertAdInteractionListener {
        void onAdShow(InsertAd insertAd);

        void onAdClose(InsertAd insertAd);

        void onAdVideoBarClick(InsertAd insertAd);

        void onVideoComplete(InsertAd insertAd);

        void onSkippedVideo(InsertAd insertAd);
    }

    void setInteractionListener(InsertAdInteractionListener listener);
}

package com.jd.ad.sdk.nativead;

import com.jd.ad.sdk.core.an.JadNativeAd;
import com.jd.ad.sdk.data.AdSession;
import com.jd.ad.sdk.model.JadNativeSlot;

public class SplashNativeAd extends JadNativeAd {
    public SplashNativeAd(AdSession session, JadNativeSlot slot, String sessionId) {
        super(session, slot, sessionId);
    }
}

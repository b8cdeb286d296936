package com.jd.ad.sdk.nativead;

import com.jd.ad.sdk.core.an.JadNativeAd;
import com.jd.ad.sdk.data.AdSession;
import com.jd.ad.sdk.model.JadNativeSlot;

public class FullScreenNativeAd extends JadNativeAd {
    public FullScreenNativeAd(AdSession session, JadNativeSlot slot, String sessionId) {
        super(session, slot, sessionId);
    }
}

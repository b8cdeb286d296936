package com.jd.ad.sdk.core.an;

import com.jd.ad.sdk.data.AdSession;
import com.jd.ad.sdk.model.AdMaterial;
import com.jd.ad.sdk.model.JadNativeSlot;
import com.jd.ad.sdk.presenter.AdBasePresenter;

import java.util.List;

/** A loaded native ad: the host draws its materials itself. */
public abstract class JadNativeAd {

    public final AdSession session;
    public final JadNativeSlot slot;
    public final String sessionId;

    protected JadNativeAd(AdSession session, JadNativeSlot slot, String sessionId) {
        this.session = session;
        this.slot = slot;
        this.sessionId = sessionId;
    }

    public List<AdMaterial> getMaterials() {
        return AdBasePresenter.getMaterials(AdBasePresenter.getAdm(session));
    }
}

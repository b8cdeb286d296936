package com.meltara.speech.voicereadsdk.bean;

import com.meltara.speech.voicereadsdk.bean.resp.GuideTip;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

public class SingleAdDataProxy implements IAdData {
    public final SingleAdDetailResult adDetailResult;

    public SingleAdDataProxy(SingleAdDetailResult adDetailResult) {
        this.adDetailResult = adDetailResult;
    }

    @Override
    public GuideTip getGuideTip() {
        return adDetailResult.guideTip == null ? new GuideTip() : adDetailResult.guideTip;
    }

    @Override
    public SingleAdDetailResult convertSingleAdDetail() {
        return adDetailResult;
    }
}

package com.meltara.speech.voicereadsdk.bean;

import com.meltara.speech.util.GsonHolder;
import com.meltara.speech.voicereadsdk.bean.resp.GuideTip;
import com.meltara.speech.voicereadsdk.bean.resp.MultipleRewardAdResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

public class MultipleRewardAdDataProxy implements IAdData {
    public final MultipleRewardAdResult multipleRewardAdResult;

    public MultipleRewardAdDataProxy(MultipleRewardAdResult multipleRewardAdResult) {
        this.multipleRewardAdResult = multipleRewardAdResult;
    }

    @Override
    public GuideTip getGuideTip() {
        return multipleRewardAdResult.getGuideTip() == null ? new GuideTip() : multipleRewardAdResult.getGuideTip();
    }

    /** The offer's advert under the single advert's names (both are the server's advert JSON). */
    @Override
    public SingleAdDetailResult convertSingleAdDetail() {
        return GsonHolder.gson.fromJson(GsonHolder.gson.toJson(multipleRewardAdResult), SingleAdDetailResult.class);
    }
}

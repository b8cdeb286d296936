package com.meltara.speech.voicereadsdk.bean;

import com.meltara.speech.voicereadsdk.bean.resp.GuideTip;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

/**
 * An advert as the experience guide sees it: a single advert or a further-reward offer.
 */
public interface IAdData {
    GuideTip getGuideTip();

    SingleAdDetailResult convertSingleAdDetail();
}

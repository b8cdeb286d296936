package com.bytedance.sdk.dp.internal.ad;

import com.bytedance.sdk.dp.core.ad.AdActionListener;
import com.bytedance.sdk.dp.core.log.LogEventBuilder;

/** Reports an ad cell a list could not fill, with the slot's positions. */
public final class AdFillReporter {
    private static final AdFillReporter INSTANCE = new AdFillReporter();

    public static AdFillReporter getInstance() {
        return INSTANCE;
    }

    public void reportFill(AdActionListener slot, int firstPos, int followSep, int followPos, int position) {
        LogEventBuilder.create(null, "ad_fill_fail", null, null).put("ad_id", slot == null ? null : slot.getAdId())
                .put("ad_first_pos", firstPos).put("ad_follow_sep", followSep).put("ad_follow_pos", followPos)
                .put("position", position).send();
    }
}

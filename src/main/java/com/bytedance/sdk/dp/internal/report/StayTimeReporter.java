package com.bytedance.sdk.dp.internal.report;

import com.bytedance.sdk.dp.utils.LG;

import java.util.Map;

/**
 * Logs how long a feed page stayed on screen.
 */
public final class StayTimeReporter {

    private StayTimeReporter() {
    }

    public static void report(String category, String scene, long duration, Map<String, Object> extra,
                              boolean first, boolean withBanner, long bannerGroupId) {
        LG.d("StayTime", category + " " + scene + " " + duration + "ms first=" + first
                + " banner=" + withBanner + " " + bannerGroupId + " " + extra);
    }
}

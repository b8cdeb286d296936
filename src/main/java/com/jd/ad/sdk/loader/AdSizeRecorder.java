package com.jd.ad.sdk.loader;

import com.jd.ad.sdk.constant.AdConstants;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The last requested size ({width, height}) of each placement, keyed "type:placement". */
public class AdSizeRecorder {

    public static final Map<String, int[]> SIZES = new ConcurrentHashMap<>();

    public static void record(AdConstants.AdType adType, String placementId, int width, int height) {
        SIZES.put(adType + ":" + placementId, new int[]{width, height});
    }
}

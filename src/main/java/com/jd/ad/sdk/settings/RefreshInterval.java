package com.jd.ad.sdk.settings;

import com.jd.ad.sdk.placement.PlacementConfig;
import com.jd.ad.sdk.work.JadPlacementParams;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's shared placement state: the config of each placement an ad was made for, how often
 * one was made (the refresh count the reports carry), and the location refresh interval.
 */
public class RefreshInterval {

    private static final Map<String, PlacementConfig> CONFIGS = new ConcurrentHashMap<>();
    private static final Map<String, Integer> MATCHES = new ConcurrentHashMap<>();

    /** Milliseconds between location requests; under 30 minutes turns them off. */
    public static long locationInterval = 2 * 60 * 60 * 1000L;

    public static void updateConfig(JadPlacementParams params) {
        String placementId = params.getPlacementId();
        if (placementId == null || placementId.isEmpty()) {
            return;
        }
        CONFIGS.put(placementId, new PlacementConfig(params));
        MATCHES.merge(placementId, 1, Integer::sum);
    }

    public static Map<String, PlacementConfig> getPlacementConfigs(String placementId) {
        PlacementConfig config = placementId == null ? null : CONFIGS.get(placementId);
        return config == null ? Collections.<String, PlacementConfig>emptyMap()
                : Collections.singletonMap(placementId, config);
    }

    public static int getMatchCount(String placementId) {
        Integer count = placementId == null ? null : MATCHES.get(placementId);
        return count == null ? 0 : count;
    }

    public static int get(String placementId) {
        return getMatchCount(placementId);
    }

    public static long getLocationInterval() {
        return locationInterval;
    }
}

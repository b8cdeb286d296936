package com.bytedance.sdk.dp.core.settings;

import java.util.Map;

/**
 * One section of the settings the server sends (applied by FeedConfig.update); unset values stay
 * at their defaults.
 */
public class ExtraConfig {
    private Map<String, String> extras;

    public Map<String, String> getExtras() {
        return extras;
    }
}

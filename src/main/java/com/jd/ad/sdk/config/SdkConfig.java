package com.jd.ad.sdk.config;

import com.jd.ad.sdk.data.AreaConfig;

/** The SDK's current settings; null areaConfig means none were given. */
public class SdkConfig {

    public static AreaConfig areaConfig;

    public static AreaConfig getAreaConfig() {
        return areaConfig != null ? areaConfig : new AreaConfig(AreaConfig.DEFAULT_TIMEOUT, 0);
    }
}
